/*
 * Holds head-to-head totals, home wins, draws and away wins, each nullable.
 */
package com.alratec.picks

data class MatchH2h(
    val total_matches: Int? = null,
    val home_wins: Int? = null,
    val draws: Int? = null,
    val away_wins: Int? = null,
)
