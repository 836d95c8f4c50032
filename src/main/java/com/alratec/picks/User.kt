package com.alratec.picks

/**
 * The signed-in account as the backend sends it; every field defaults so a partial user still
 * builds. nickname_locked is 1 once the nickname is fixed.
 */
data class User(
    val id: Long = 0,
    val email: String? = null,
    val nickname: String? = null,
    val plan: String = "free",
    val nickname_locked: Int = 0,
    val unread_notices: Int = 0,
)
