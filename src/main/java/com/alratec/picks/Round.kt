package com.alratec.picks

/**
 * The competition's current round; the times are ISO-8601 instants and may be absent.
 */
data class Round(
    val name: String = "",
    val prize: String? = null,
    val start_at: String? = null,
    val end_at: String? = null,
)
