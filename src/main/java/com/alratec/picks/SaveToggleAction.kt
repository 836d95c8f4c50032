/*
 * Toggles a pick's saved flag through the repository, then reports success through done and bumps
 * epoch. On an exception it reports failure and puts the error's Arabic message, or a fixed
 * fallback text, into msg.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun saveToggleAction(
    repo: OctopusRepository,
    pick: Pick,
    done: (Boolean) -> Unit,
    epoch: MutableIntState,
    msg: MutableState<String>
) {
    try {
        repo.toggleSaved(pick.id)
        done(true)
        // Increments only after done(true), so code that watches epoch sees the change after the
        // callback.
        epoch.intValue++
    } catch (e: Exception) {
        done(false)
        msg.value = (e as? AppError)?.messageAr ?: "تعذر حفظ التوقع"
    }
}
