/*
 * Once a package id exists, sets timeLeft to 10 down to 1, one second apart, then calls onDone.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

@Suppress("LongParameterList")
internal suspend fun runCountdown(
    createdId: Long?,
    onDone: () -> Unit,
    timeLeft: MutableIntState,
) {
    if (createdId == null) return
    for (i in 10 downTo 1) {
        timeLeft.intValue = i
        delay(1000)
    }
    onDone()
}
