/*
 * Four flags, all false by default, marking which match data was available.
 */
package com.alratec.picks

data class TrialAvailability(
    val home_form: Boolean = false,
    val away_form: Boolean = false,
    val h2h: Boolean = false,
    val venue: Boolean = false
)
