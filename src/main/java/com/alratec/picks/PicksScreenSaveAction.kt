/*
 * Toggles a pick's saved state and reports success or failure to the caller.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun saveAction(repo: OctopusRepository, p: Pick, done: (Boolean) -> Unit, epoch: MutableIntState, msg: MutableState<String>) {
    // The epoch is bumped only after a successful toggle, and only AppError supplies its own
    // message.
    try { repo.toggleSaved(p.id); done(true); epoch.intValue += 1 } catch (e: Exception) { done(false); msg.value = (e as? AppError)?.messageAr ?: "تعذر حفظ التوقع" }
}
