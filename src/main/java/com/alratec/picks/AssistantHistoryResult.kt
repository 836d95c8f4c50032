package com.alratec.picks

/** Conversations list + thread messages. */
data class AssistantHistoryResult(
    val ok: Boolean = false,
    val conversations: List<AssistantConversation> = emptyList(),
    val messages: List<TrialMessage> = emptyList()
)
