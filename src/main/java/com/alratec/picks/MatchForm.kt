/*
 * Tallies matches, won, drawn, lost and goal counts; each one may be null.
 */
package com.alratec.picks

data class MatchForm(
    val matches: Int? = null,
    val won: Int? = null,
    val drawn: Int? = null,
    val lost: Int? = null,
    val goals_for: Int? = null,
    val goals_against: Int? = null
)
