/*
 * Carries an order's inputs: every field is required except note and the two flags, which default
 * to empty and false.
 */
package com.alratec.picks

data class PaidAiOrderRequest(
    val event_ids: List<Long>,
    val risk_level: String,
    val request_id: String,
    val payment_method: String,
    val transaction_reference: String,
    val note: String = "",
    val publish_to_others: Boolean = false,
    val allow_exact_score: Boolean = false
)
