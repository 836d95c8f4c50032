/*
 * Records one order: an Int amount_syp kept apart from the string payment_amount and its own
 * currency; status defaults to pending.
 */
package com.alratec.picks

data class StoreOrder(
    val id: Long = 0,
    val kind: String = "",
    val item_id: Long = 0,
    val amount_syp: Int = 0,
    val currency: String = "SYP",
    val status: String = "pending",
    val created_at: String? = null,
    val payment_amount: String = "",
    val payment_currency: String = "SYP",
)
