/*
 * Holds a chat reply; ok defaults to false and answer to empty.
 */
package com.alratec.picks

import com.google.gson.JsonObject

data class TrialChatResult(
    val ok: Boolean = false,
    val answer: String = "",
    val error: String? = null,
    val state: String? = null,
    val request_id: String? = null,
    val diagnostic: JsonObject? = null,
    val usage: TrialUsage = TrialUsage(),
    val data_available: TrialAvailability = TrialAvailability()
)
