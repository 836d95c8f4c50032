/*
 * Owned package detail reply: ok defaults false, while package and error default null.
 */
package com.alratec.picks

data class AiOwnedPackageDetailResponse(
    val ok: Boolean = false,
    val `package`: PickPackage? = null,
    val error: String? = null,
)
