/*
 * Groups TrialMatch rows under one country and leagueKey, and is visible only within its module.
 */
package com.alratec.picks

internal data class MatchCompetitionSection(
    val country: String,
    val leagueKey: String,
    val rows: List<TrialMatch>
)
