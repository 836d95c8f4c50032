/*
 * Holds one odds entry: event, market, outcome, an optional line and a decimal price.
 */
package com.alratec.picks

data class Odd(
    val id: Long = 0, val event_id: Long = 0, val market: String = "",
    val outcome: String = "", val outcome_name: String? = null,
    val line: Double? = null, val decimal_odds: Double = 0.0
)
