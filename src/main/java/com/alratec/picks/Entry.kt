package com.alratec.picks

/**
 * One pick on an event's odds; status starts as "pending", points at 0.0.
 */
data class Entry(
    val id: Long = 0,
    val event_id: Long = 0,
    val odds_id: Long = 0,
    val market: String = "",
    val outcome: String = "",
    val line: Double? = null,
    val decimal_odds: Double = 0.0,
    val status: String = "pending",
    val points: Double = 0.0
)
