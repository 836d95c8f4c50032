/*
 * One membership request: plan, payment method, transaction reference, price label and status,
 * with defaults describing a standard pending request.
 */
package com.alratec.picks

data class MembershipRequest(
    val id: Long = 0,
    val plan: String = "standard",
    val payment_method: String? = null,
    val transaction_reference: String? = null,
    val price_label: String? = null,
    val status: String = "pending",
    val created_at: String? = null
)
