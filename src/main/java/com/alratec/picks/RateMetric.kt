package com.alratec.picks

/**
 * Visible only in this file; pairs a rate with its won and lost counts.
 */
private data class RateMetric(val rate: Int, val won: Int, val lost: Int)
