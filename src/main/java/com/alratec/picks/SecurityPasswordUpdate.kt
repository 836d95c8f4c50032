/*
 * Sends a password change through the view model's repository and reports the result through the
 * given Compose state holders.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

suspend fun submitPasswordUpdate(vm: AppViewModel, current: MutableState<String>, next: MutableState<String>, confirm: MutableState<String>, msg: MutableState<String>, busy: MutableState<Boolean>) {
    try {
        val session = vm.repo.password(current.value, next.value, confirm.value)
        // A null or blank token leaves the session and message unchanged.
        if (!session.token.isNullOrBlank()) {
            vm.setSession(session.token)
            msg.value = "تم تحديث كلمة المرور"
        }
    } catch (e: Exception) {
        // AppError supplies its own messageAr; any other exception gets the fixed fallback text.
        msg.value = (e as? AppError)?.messageAr ?: "تعذر تحديث كلمة المرور"
    } finally {
        // Runs after success or failure alike, so busy is cleared either way.
        busy.value = false
    }
}
