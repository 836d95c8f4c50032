/*
 * Carries an eligibility flag, which defaults to false, along with the USD price and cycle end,
 * both kept as strings.
 */
package com.alratec.picks

data class UpgradeQuote(
    val eligible: Boolean = false,
    val price_usd: String = "",
    val cycle_ends_at: String = "",
)
