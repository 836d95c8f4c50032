/*
 * Holds three strings for daily, weekly and monthly, each empty by default.
 */
package com.alratec.picks

data class AiRenewals(
    val daily: String = "",
    val weekly: String = "",
    val monthly: String = ""
)
