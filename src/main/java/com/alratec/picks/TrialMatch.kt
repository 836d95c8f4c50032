/*
 * Holds one match's teams, league, flag and logo fields, review flags, status and scores; every
 * field has a default, so it can be built with no arguments.
 */
package com.alratec.picks

/**
 * Only id, team names, the two booleans and the source lists are non-null; they default to 0,
 * empty strings, false and empty lists.
 */
data class TrialMatch(
    val id: Long = 0,
    val home_team: String = "",
    val away_team: String = "",
    val event_date: String? = null,
    val league_id: String? = null,
    val league_name: String? = null,
    val league_country: String? = null,
    val country_flag: String? = null,
    val curated: Boolean = false,
    val needs_review: Boolean = false,
    val home_flag: String? = null,
    val away_flag: String? = null,
    val home_logo: String? = null,
    val away_logo: String? = null,
    val home_logo_sources: List<String> = emptyList(),
    val away_logo_sources: List<String> = emptyList(),
    val league_logo: String? = null,
    val league_logo_sources: List<String> = emptyList(),
    val status: String? = null,
    val home_score: Int? = null,
    val away_score: Int? = null,
)
