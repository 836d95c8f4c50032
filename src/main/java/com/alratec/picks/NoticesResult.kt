/*
 * Pairs the ok flag with the notification list that notifications() returns.
 */
package com.alratec.picks

data class NoticesResult(val ok: Boolean = false, val notifications: List<Notice> = emptyList())
