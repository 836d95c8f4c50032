/*
 * Holds one match with its home and away teams, plus an optional league, country, flag and event
 * date.
 */
package com.alratec.picks

data class AiPackageFixture(
    val id: Long = 0,
    val home_team: String = "",
    val away_team: String = "",
    val league_name: String? = null,
    val league_country: String? = null,
    val country_flag: String? = null,
    val event_date: String? = null
)
