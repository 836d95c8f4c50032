/*
 * Holds three whole-number tallies, each starting at zero.
 */
package com.alratec.picks

data class Counts(
    val saved: Int = 0,
    val unread: Int = 0,
    val pending_membership: Int = 0
)
