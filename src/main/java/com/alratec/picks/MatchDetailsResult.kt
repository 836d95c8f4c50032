/*
 * Pairs an ok flag with MatchDetails, which default to false and null.
 */
package com.alratec.picks

data class MatchDetailsResult(
    val ok: Boolean = false,
    val details: MatchDetails? = null
)
