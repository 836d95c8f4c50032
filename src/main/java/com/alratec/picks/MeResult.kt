/*
 * Response with a success flag and the user, which is null when none is supplied.
 */
package com.alratec.picks

data class MeResult(val ok: Boolean = false, val user: User? = null)
