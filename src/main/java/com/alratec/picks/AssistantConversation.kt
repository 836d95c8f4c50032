/*
 * Summarizes one assistant conversation about an event; every field has a default, so unset text
 * fields are null and event_id and message_count are zero.
 */
package com.alratec.picks

data class AssistantConversation(
    val event_id: Long = 0,
    val home_team: String? = null,
    val away_team: String? = null,
    val event_date: String? = null,
    val league_name: String? = null,
    val status: String? = null,
    val last_message_at: String? = null,
    val message_count: Int = 0,
    val last_answer: String? = null
)
