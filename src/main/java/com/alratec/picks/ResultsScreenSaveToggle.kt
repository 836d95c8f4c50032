/*
 * Toggles a pick's saved state in the repository and reports the outcome through the callback and
 * the caller's Compose state.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun resultsScreenSaveToggle(repo: OctopusRepository, pick: Pick, done: (Boolean) -> Unit, epoch: MutableIntState, msg: MutableState<String>) {
    try {
        repo.toggleSaved(pick.id)
        done(true)
        // Runs only after a successful toggle, so the epoch goes from 3 to 4, for example.
        epoch.intValue = epoch.intValue + 1
    } catch (e: Exception) {
        done(false)
        msg.value = (e as? AppError)?.messageAr ?: "تعذر تحديث المحفوظات"
    }
}
