/*
 * Submits recovery, register or login through vm.repo and reports the outcome through the caller's
 * states.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

internal suspend fun submitAuth(
  shownMode: String,
  vm: AppViewModel,
  email: MutableState<String>,
  success: MutableState<String>,
  pass: MutableState<String>,
  confirm: MutableState<String>,
  error: MutableState<String>,
  busy: MutableState<Boolean>,
) {
  val errorMessage = "تعذر إكمال العملية"
  try {
    if (shownMode == "recovery") {
      vm.repo.recovery(email.value.trim())
      success.value = "إذا كان البريد مسجلًا، تم إنشاء طلب استعادة للإدارة."
    } else {
      val result =
          if (shownMode == "register") {
                vm.repo.register(email.value.trim(), pass.value, confirm.value)
              } else {
                vm.repo.login(email.value.trim(), pass.value)
              }
      // A session is stored only for an ok result with a non-blank token; otherwise the
      // repository's error or the generic text is shown.
      if (result.ok && !result.token.isNullOrBlank()) {
        vm.setSession(result.token, result.user)
      } else {
        error.value = result.error ?: "تعذر إكمال العملية"
      }
    }
  } catch (e: Exception) {
    // Only an AppError supplies its own message; any other exception shows the generic text.
    error.value = (e as? AppError)?.messageAr ?: errorMessage
  } finally {
    // Clears busy whether the call succeeded or threw.
    busy.value = false
  }
}
