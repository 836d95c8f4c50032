/*
 * Pairs an ok flag with a count, defaulting to false and zero.
 */
package com.alratec.picks

data class PackageCountResult(
    val ok: Boolean = false,
    val count: Int = 0,
)
