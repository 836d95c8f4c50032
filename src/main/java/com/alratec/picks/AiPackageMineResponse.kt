/*
 * Carries an ok flag, a package list that may be empty, and an optional error.
 */
package com.alratec.picks

data class AiPackageMineResponse(
    val ok: Boolean = false,
    val packages: List<AiPackageMine> = emptyList(),
    val error: String? = null
)
