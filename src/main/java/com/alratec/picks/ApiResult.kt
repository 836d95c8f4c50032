/*
 * Holds a request's outcome; ok defaults to false and every other field to null.
 */
package com.alratec.picks

data class ApiResult(
    val ok: Boolean = false,
    val error: String? = null,
    val saved: Boolean? = null,
    val nickname: String? = null,
    val token: String? = null,
)
