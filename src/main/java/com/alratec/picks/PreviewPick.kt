/*
 * Previews a pick through the repository, then records it as revealed in shared Compose state, or
 * sets an error message on failure.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun previewPick(
    repo: OctopusRepository,
    p: Pick,
    revealedPickId: MutableState<Long?>,
    epoch: MutableIntState,
    msg: MutableState<String?>,
) {
    try {
        repo.preview(p.id)
        // Reached only when preview returns normally, so a failure leaves revealedPickId and epoch
        // unchanged.
        revealedPickId.value = p.id
        epoch.intValue = epoch.intValue + 1
    } catch (e: Exception) {
        // Uses the AppError's messageAr when available, otherwise a fixed fallback text.
        msg.value = (e as? AppError)?.messageAr ?: "تعذر فتح المعاينة"
    }
}
