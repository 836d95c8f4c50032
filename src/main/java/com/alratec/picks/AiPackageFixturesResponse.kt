/*
 * Wraps a list of fixtures with minimum and maximum match counts, a message cost and an optional
 * error.
 */
package com.alratec.picks

data class AiPackageFixturesResponse(
    val ok: Boolean = false,
    val matches: List<AiPackageFixture> = emptyList(),
    val min_matches: Int = 2,
    val max_matches: Int = 5,
    val ai_messages_cost: Int = 3,
    val error: String? = null
)
