/*
 * Holds one paid order with every field defaulted, so a bare instance has amount_syp 15000, status
 * "pending", empty strings and lists, false flags and null payment and package fields.
 */
package com.alratec.picks

data class PaidAiOrder(
    val id: Long = 0,
    val request_id: String = "",
    val event_ids: List<Long> = emptyList(),
    val risk_level: String = "",
    val amount_syp: Int = 15000,
    val payment_method: String = "",
    val payment_amount: String? = null,
    val payment_currency: String? = null,
    val status: String = "pending",
    val package_id: Long? = null,
    val created_at: String? = null,
    val publish_to_others: Boolean = false,
    val allow_exact_score: Boolean = false
)
