/*
 * Bundles an order list with an ai_credits count and per-key compensation counts; all default to
 * empty or zero.
 */
package com.alratec.picks

data class StoreOrdersResponse(
    val ok: Boolean = false,
    val orders: List<StoreOrder> = emptyList(),
    val ai_credits: Int = 0,
    val compensations: Map<String, Int> = emptyMap(),
)
