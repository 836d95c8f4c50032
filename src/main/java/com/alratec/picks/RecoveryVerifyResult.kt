/*
 * Carries an ok flag with an optional reset token and error, both null by default.
 */
package com.alratec.picks

data class RecoveryVerifyResult(
    val ok: Boolean = false,
    val reset_token: String? = null,
    val error: String? = null
)
