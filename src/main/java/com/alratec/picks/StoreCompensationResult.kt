/*
 * Carries a compensation call's outcome, with per-key remaining counts; every field has a default,
 * so an empty instance reads as not ok.
 */
package com.alratec.picks

data class StoreCompensationResult(
    val ok: Boolean = false,
    val error: String? = null,
    val kind: String? = null,
    val item_id: Long = 0,
    val remaining: Map<String, Int> = emptyMap(),
)
