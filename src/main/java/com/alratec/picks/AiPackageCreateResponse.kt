/*
 * Create reply: ok defaults false, while package_id and error stay null unless set.
 */
package com.alratec.picks

data class AiPackageCreateResponse(
    val ok: Boolean = false,
    val package_id: Long? = null,
    val error: String? = null,
)
