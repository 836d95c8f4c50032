/*
 * Describes one payment method: its currency, display text, account, an enabled flag with its
 * reason, and amount strings keyed by string.
 */
package com.alratec.picks

data class StoreMethod(
    val id: String = "",
    val label: String = "",
    val currency: String = "SYP",
    val details: String = "",
    val instructions: String = "",
    val account: String = "",
    val enabled: Boolean = true,
    val disabled_reason: String = "",
    val amounts: Map<String, String> = emptyMap(),
)
