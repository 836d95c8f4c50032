/*
 * Describes one package with its name and leg count, a status that defaults to pending, and an
 * optional risk level.
 */
package com.alratec.picks

data class AiPackageMine(
    val id: Long = 0,
    val name: String = "",
    val leg_count: Int = 0,
    val status: String = "pending",
    val risk_level: String? = null,
    val visibility: String = "published"
)
