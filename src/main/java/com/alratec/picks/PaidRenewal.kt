/*
 * Holds two cycle time strings, each left empty when no value is supplied.
 */
package com.alratec.picks

data class PaidRenewal(
    val cycle_started_at: String = "",
    val cycle_ends_at: String = ""
)
