/*
 * Sends the request with the selected method, reference and note. Success reports receipt, clears
 * reference and note and adds one to epoch. Failure leaves them as they are and shows a message
 * instead. busy is cleared either way.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun submitMembershipRequest(
    repo: OctopusRepository,
    selected: MutableState<String>,
    reference: MutableState<String>,
    note: MutableState<String>,
    msg: MutableState<String>,
    epoch: MutableIntState,
    busy: MutableState<Boolean>
) {
    try {
        repo.requestMembership(selected.value, reference.value, note.value)
        msg.value = "تم استلام طلب العضوية"
        reference.value = ""
        note.value = ""
        epoch.intValue += 1
    } catch (error: Exception) {
        // Other exceptions, or an AppError with a null messageAr, get the generic text.
        msg.value = (error as? AppError)?.messageAr ?: "تعذر إرسال الطلب"
    } finally {
        busy.value = false
    }
}
