/*
 * Carries one competition result: the current round with its matches, entries and standings, plus
 * daily use against a limit; fields default to empty or zero.
 */
package com.alratec.picks

data class CompetitionResult(
    val ok: Boolean = false,
    val enabled: Boolean = false,
    val access_allowed: Boolean = false,
    val round: Round? = null,
    val matches: List<ContestMatch> = emptyList(),
    val entries: List<Entry> = emptyList(),
    val leaderboard: List<Leader> = emptyList(),
    val archive: List<ArchiveRound> = emptyList(),
    val daily_used: Int = 0,
    val daily_limit: Int = 0
)
