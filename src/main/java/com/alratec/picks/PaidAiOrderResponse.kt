/*
 * Gives the result of an order attempt: ok and reused default to false, amount_syp to 15000, and
 * every other field to null.
 */
package com.alratec.picks

data class PaidAiOrderResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val order_id: Long? = null,
    val amount_syp: Int = 15000,
    val payment_amount: String? = null,
    val payment_currency: String? = null,
    val status: String? = null,
    val package_id: Long? = null,
    val reused: Boolean = false
)
