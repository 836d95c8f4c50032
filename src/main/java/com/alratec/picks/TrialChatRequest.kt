/*
 * Carries one chat message about an event, with prior history and optional match context.
 */
package com.alratec.picks

data class TrialChatRequest(
    val event_id: Long,
    val message: String,
    val history: List<TrialMessage>,
    val match: TrialMatchContext? = null,
    val request_id: String? = null,
    val background: Boolean = false
)
