/*
 * Bundles matches with success and incomplete-source flags; the defaults give a failed, empty
 * result.
 */
package com.alratec.picks

data class TrialMatchesResult(
    val ok: Boolean = false,
    val matches: List<TrialMatch> = emptyList(),
    val source_incomplete: Boolean = false,
    val catalog_version: String? = null,
)
