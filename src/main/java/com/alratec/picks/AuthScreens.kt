package com.alratec.picks

import androidx.compose.runtime.MutableState

internal suspend fun submitNickname(
    vm: AppViewModel,
    name: MutableState<String>,
    error: MutableState<String>,
    busy: MutableState<Boolean>
) {
    try {
        vm.repo.nickname(name.value.trim())
        vm.refresh()
    } catch (e: Exception) {
        // Exceptions that are not AppError show a fixed fallback message.
        error.value = (e as? AppError)?.messageAr ?: "تعذر تثبيت الاسم"
    } finally {
        // Reset on every path, success or failure, so the busy flag never stays set.
        busy.value = false
    }
}

internal suspend fun logoutNickname(vm: AppViewModel) {
    // The local session is cleared even when the server logout fails.
    try { vm.repo.logout() } catch (_: Exception) {}
    vm.setSession(null)
}
