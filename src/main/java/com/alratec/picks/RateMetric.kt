package com.alratec.picks

/**
 * Pairs a rate with its won and lost counts.
 */
internal data class RateMetric(val rate: Int, val won: Int, val lost: Int)
