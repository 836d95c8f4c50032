/*
 * Pairs a list of pick packages with their summary stats and an ok flag.
 */
package com.alratec.picks

/**
 * With no arguments, ok is false, the list is empty and the stats are all zero.
 */
data class PackageListResult(val ok: Boolean = false, val packages: List<PickPackage> = emptyList(), val stats: PackageStats = PackageStats())
