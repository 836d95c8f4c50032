/*
 * Holds integer totals for count, won, lost and void, plus a rate.
 */
package com.alratec.picks

/**
 * Every field defaults to zero, so an empty result reports zero stats.
 */
data class PackageStats(val count: Int = 0, val won: Int = 0, val lost: Int = 0, val void: Int = 0, val rate: Int = 0)
