/*
 * Holds input, output and total token counts, each defaulting to zero when omitted.
 */
package com.alratec.picks

data class TrialUsage(
    val input_tokens: Int = 0,
    val output_tokens: Int = 0,
    val total_tokens: Int = 0,
)
