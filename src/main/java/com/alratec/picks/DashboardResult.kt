/*
 * Pairs a success flag with user, counts and premium details.
 */
package com.alratec.picks

data class DashboardResult(
    val ok: Boolean = false,
    val user: User? = null,
    val counts: Counts = Counts(),
    val premium: PremiumStats? = null
)
