/*
 * Holds one selection inside a pick package: the event and teams, league and logo source lists,
 * the chosen market and outcome, and optional line, period, decimal odds and reason.
 */
package com.alratec.picks

/**
 * Every property has a default, so a leg can be built with no arguments; status starts as
 * "pending" and nullable fields start as null.
 */
data class PackageLeg(
    val id: Long = 0,
    val source_pick_id: Long? = null,
    val event_id: Long = 0, val home_team: String = "", val away_team: String = "",
    val league_name: String? = null, val league_country: String? = null,
    val league_logo: String? = null,
    val home_logo: String? = null, val away_logo: String? = null,
    val home_logo_sources: List<String> = emptyList(),
    val away_logo_sources: List<String> = emptyList(),
    val event_date: String? = null,
    val market: String = "", val outcome: String = "", val line: Double? = null,
    val period: String? = null, val decimal_odds: Double? = null,
    val reason: String? = null, val status: String = "pending"
)
