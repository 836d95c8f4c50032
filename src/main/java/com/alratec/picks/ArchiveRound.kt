/*
 * Holds one round's id, name, optional prize and end_at, plus its leaderboard, all defaulted.
 */
package com.alratec.picks

data class ArchiveRound(
    val id: Long = 0,
    val name: String = "",
    val prize: String? = null,
    val end_at: String? = null,
    val leaderboard: List<Leader> = emptyList(),
)
