/*
 * Results response, defaulting to not ok with empty results data.
 */
package com.alratec.picks

data class ResultsResult(
    val ok: Boolean = false,
    val results: ResultsData = ResultsData(),
)
