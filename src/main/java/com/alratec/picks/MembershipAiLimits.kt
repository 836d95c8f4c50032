/*
 * Pairs standard and vip AiLimits, each defaulting to a fresh AiLimits().
 */
package com.alratec.picks

data class MembershipAiLimits(
    val standard: AiLimits = AiLimits(),
    val vip: AiLimits = AiLimits(),
)
