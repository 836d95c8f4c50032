/*
 * Asks the repository to preview a pick. Only when that returns normally does it mark the pick
 * revealed and bump epoch; otherwise it sets msg to an error message.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun previewPick(repository: OctopusRepository, pick: Pick, revealedPickId: MutableState<Long?>, epoch: MutableIntState, msg: MutableState<String>) {
    try {
        repository.preview(pick.id)
        revealedPickId.value = pick.id
        epoch.intValue += 1
    } catch (e: Exception) {
        msg.value = (e as? AppError)?.messageAr ?: "تعذر فتح المعاينة"
    }
}
