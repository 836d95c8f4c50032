/*
 * Renders the body for one screen name produced by the session selector: guest and app share the
 * shell, checking shows a loading message, error offers a retry and nickname opens the nickname
 * screen.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SessionTransitionContent(private val vm: AppViewModel) {
    /**
     * Declared on AnimatedContentScope, so it can only be invoked from inside an AnimatedContent
     * content lambda.
     */
    @Composable
    fun AnimatedContentScope.Content(shownScreen: String) {
        when (shownScreen) {
            "app", "guest" -> AppShell(vm, vm.darkMode, vm::toggleTheme)
            "checking" -> CenterMessage(localText("جارٍ تحميل الحساب…"), loading = true)
            "error" -> Column(
                Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to a fixed message when sessionError is null.
                Text(localText(vm.sessionError ?: "تعذر تحميل الحساب"))
                Button(onClick = vm::refresh) { Text(localText("إعادة المحاولة")) }
            }
            "nickname" -> NicknameScreen(vm)
            else -> {}
        }
    }
}
