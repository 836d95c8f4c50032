/*
 * Records a day with first index and offset, all required, no defaults.
 */
package com.alratec.picks

data class MatchesReturnPoint(
    val day: String,
    val firstIndex: Int,
    val firstOffset: Int
)
