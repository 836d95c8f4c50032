/*
 * Carries an ok flag with an optional token, User and error; ok defaults to false.
 */
package com.alratec.picks

data class AuthResult(
    val ok: Boolean = false,
    val token: String? = null,
    val user: User? = null,
    val error: String? = null,
)
