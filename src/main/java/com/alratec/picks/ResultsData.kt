/*
 * Pick results plus an adjustment value, defaulting to empty and zero.
 */
package com.alratec.picks

data class ResultsData(
    val all: List<Pick> = emptyList(),
    val adjustment: Double = 0.0,
)
