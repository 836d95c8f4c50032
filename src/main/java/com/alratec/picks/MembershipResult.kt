/*
 * Membership response holding the success flag, the user and the membership config, which falls
 * back to the config's defaults.
 */
package com.alratec.picks

data class MembershipResult(val ok: Boolean = false, val user: User? = null, val config: MembershipConfig = MembershipConfig())
