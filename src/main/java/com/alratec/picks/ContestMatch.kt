/*
 * Describes one match: two teams with optional flags, logos and lists of logo sources, league
 * details, event date and its odds.
 */
package com.alratec.picks

/**
 * Every property has a default (0, empty string, null or empty list), so an instance can be built
 * with no arguments.
 */
data class ContestMatch(
    val id: Long = 0,
    val home_team: String = "",
    val away_team: String = "",
    val home_flag: String? = null,
    val away_flag: String? = null,
    val home_logo: String? = null,
    val away_logo: String? = null,
    val home_logo_sources: List<String> = emptyList(),
    val away_logo_sources: List<String> = emptyList(),
    val league_logo: String? = null,
    val league_id: String? = null,
    val league_name: String? = null,
    val league_country: String? = null,
    val league_source: String? = null,
    val event_date: String? = null,
    val odds: List<Odd> = emptyList()
)
