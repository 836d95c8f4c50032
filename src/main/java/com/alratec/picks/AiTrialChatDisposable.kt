/*
 * When the owning effect is disposed, clears the chat flag and then the package-creation flag.
 */
package com.alratec.picks

import androidx.compose.runtime.DisposableEffectResult

private class AiTrialChatDisposable(
    private val onChatState: (Boolean) -> Unit,
    private val onAiPackageCreating: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onChatState(false)
        onAiPackageCreating(false)
    }
}
