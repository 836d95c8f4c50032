/*
 * One leaderboard row per user id, with name, pick and win counts, and points; every field has a
 * default, so any subset can be supplied.
 */
package com.alratec.picks

data class Leader(val user_id: Long = 0, val name: String? = null, val picks: Int = 0, val wins: Int = 0, val points: Double = 0.0)
