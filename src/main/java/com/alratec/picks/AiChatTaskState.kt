/*
 * Holds one AI chat question about a match and its timing, starting pending with no finish time,
 * answer or error.
 */
package com.alratec.picks

data class AiChatTaskState(
    val eventId: Long,
    val match: TrialMatch,
    val question: String,
    val startedAt: Long,
    val pending: Boolean = true,
    val finishedAt: Long? = null,
    val answer: String? = null,
    val error: String? = null,
    val errorKey: String? = null,
    val diagnostic: String? = null,
)
