/*
 * Holds one message's role and text, with an optional created_at string.
 */
package com.alratec.picks

data class TrialMessage(
    val role: String,
    val text: String,
    val created_at: String? = null,
)
