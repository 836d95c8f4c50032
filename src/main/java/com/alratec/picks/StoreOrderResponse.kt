/*
 * Wraps a single-order reply: ok flag, error text, a nullable order and a reused flag.
 */
package com.alratec.picks

data class StoreOrderResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val order: StoreOrder? = null,
    val reused: Boolean = false,
)
