/*
 * Describes one payment option entirely as text, including its amount and instructions.
 */
package com.alratec.picks

data class PaymentMethod(
    val id: String = "", val label: String = "", val amount: String = "",
    val currency: String = "", val details: String = "", val instructions: String = ""
)
