/*
 * Bundles plan, usage counts, limits and renewals, with a default for every field.
 */
package com.alratec.picks

data class MembershipUsage(
    val plan: String = "",
    val counts: AiLimits = AiLimits(),
    val limits: AiLimits = AiLimits(),
    val renewals: AiRenewals = AiRenewals(),
    val timezone: String = "Asia/Damascus",
    val reached: String? = null,
    val upgrade: UpgradeQuote? = null,
    val warning_percent: Int = 80,
)
