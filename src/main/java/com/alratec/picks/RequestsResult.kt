/*
 * Membership requests response, defaulting to not ok with an empty list.
 */
package com.alratec.picks

data class RequestsResult(
    val ok: Boolean = false,
    val requests: List<MembershipRequest> = emptyList(),
)
