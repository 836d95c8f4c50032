package com.alratec.picks

/**
 * With no arguments: 30 days, no methods, no payment entries, empty instructions.
 */
data class MembershipConfig(
    val days: Int = 30,
    val methods: List<String> = emptyList(),
    val payment: Map<String, PaymentMethod> = emptyMap(),
    val instructions: String = "",
    // Price of one period in USD as text ("9.99"); the store shows it when no SYP method is set.
    val price: String = ""
)
