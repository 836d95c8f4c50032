/*
 * Holds one notification, with id and title defaulting to zero and empty.
 */
package com.alratec.picks

data class Notice(
    val id: Long = 0,
    val title: String = "",
    val body: String? = null,
    val kind: String? = null,
    val created_at: String? = null,
    val read_at: String? = null
)
