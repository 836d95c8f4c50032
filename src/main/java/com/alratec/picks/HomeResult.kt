/*
 * Holds the home screen response: a success flag, pending and finished picks, and a streak count,
 * each defaulting to empty or zero.
 */
package com.alratec.picks

data class HomeResult(
    val ok: Boolean = false,
    val pending: List<Pick> = emptyList(),
    val done: List<Pick> = emptyList(),
    val streak: Int = 0
)
