/*
 * Pairs a required event type with an optional value that defaults to null.
 */
package com.alratec.picks

data class AnalyticsEventPayload(
    val event_type: String,
    val value: String? = null
)
