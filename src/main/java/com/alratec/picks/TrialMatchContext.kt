/*
 * A reduced match record with no defaults, so every field must be passed.
 */
package com.alratec.picks

data class TrialMatchContext(
    val id: Long,
    val home_team: String,
    val away_team: String,
    val event_date: String?,
    val league_name: String?,
    val status: String?,
)
