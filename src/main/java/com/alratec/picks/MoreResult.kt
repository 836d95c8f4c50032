/*
 * Response for the More page: a success flag and whether the competition is enabled.
 */
package com.alratec.picks

data class MoreResult(val ok: Boolean = false, val competition_enabled: Boolean = false)
