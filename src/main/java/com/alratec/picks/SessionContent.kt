/*
 * Chooses one screen name from the view model's session state and cross-fades to it whenever that
 * name changes.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SessionContent(private val vm: AppViewModel) {
    @Composable
    fun Content() {
        // Checks run top to bottom, so a missing token means guest even while checking; a loaded
        // user goes to app only when nickname_locked is exactly 1, so 0 or null yields nickname.
        val screen = when {
            vm.token == null -> "guest"
            vm.checking -> "checking"
            vm.user == null -> "error"
            vm.user?.nickname_locked == 1 -> "app"
            else -> "nickname"
        }
        AnimatedContent(
            targetState = screen,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                (fadeIn(tween(210))) togetherWith
                    (fadeOut(tween(145)))
            },
            label = "session transition"
        ) { shownScreen ->
            with(SessionTransitionContent(vm)) { Content(shownScreen) }
        }
    }
}
