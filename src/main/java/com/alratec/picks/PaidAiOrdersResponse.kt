/*
 * Defaults make any missing field read as ok false, no error and no orders.
 */
package com.alratec.picks

data class PaidAiOrdersResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val orders: List<PaidAiOrder> = emptyList()
)
