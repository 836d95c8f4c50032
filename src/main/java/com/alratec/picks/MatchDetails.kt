/*
 * Collects optional match details, including MatchForm for each side; every field defaults to
 * null.
 */
package com.alratec.picks

data class MatchDetails(
    val venue: String? = null,
    val round: String? = null,
    val stage: String? = null,
    val status: String? = null,
    val form_home: MatchForm? = null,
    val form_away: MatchForm? = null,
    val h2h: MatchH2h? = null
)
