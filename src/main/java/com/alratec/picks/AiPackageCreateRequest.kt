/*
 * Asks for a package built from event ids at a risk level; both flags default false.
 */
package com.alratec.picks

data class AiPackageCreateRequest(
    val event_ids: List<Long>,
    val risk_level: String,
    val request_id: String,
    val publish_to_others: Boolean = false,
    val allow_exact_score: Boolean = false,
)
