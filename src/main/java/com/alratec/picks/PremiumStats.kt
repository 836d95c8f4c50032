/*
 * Premium account counters and flags, each defaulting to zero or false when absent.
 */
package com.alratec.picks

data class PremiumStats(
    val active: Int = 0,
    val missed: Int = 0,
    val streak: Int = 0,
    val best: Double = 0.0,
    val preview_used: Boolean = false,
)
