/*
 * Builds the Compose screens for signing in: an account screen that animates between form modes, a
 * screen for choosing a nickname, and a password field that can show or hide its text. Each screen
 * keeps its field, error, success and busy values in remembered MutableState objects and passes
 * those objects to helpers, which write the results back so the UI redraws. Requests run in
 * coroutines launched from the screen's own scope; they call vm.repo and then refresh or clear the
 * session on vm. The caller sets busy to true before launching, and the helper clears it in its
 * finally block, which keeps the submit button disabled while a request is running.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Any exception becomes the error text, using AppError.messageAr when it is present and a fixed
 * Arabic message otherwise, so the user always sees some error text. The caller must have set busy
 * to true first.
 */
internal suspend fun submitNickname(
    vm: AppViewModel,
    name: MutableState<String>,
    error: MutableState<String>,
    busy: MutableState<Boolean>
) {
    try {
        // The value is trimmed here just as it was for the check in NicknameScreen, so leading or
        // trailing spaces never reach the repository.
        vm.repo.nickname(name.value.trim())
        // This runs only after nickname returns without an exception; an exception thrown by
        // refresh itself is also caught and shown as the error.
        vm.refresh()
    } catch (e: Exception) {
        error.value = (e as? AppError)?.messageAr ?: "تعذر تثبيت الاسم"
    } finally {
        busy.value = false
    }
}

internal suspend fun logoutNickname(vm: AppViewModel) {
    // The local session is cleared even when the server logout fails.
    try { vm.repo.logout() } catch (_: Exception) {}
    // This runs on both paths because the logout exception is swallowed above.
    vm.setSession(null)
}

@Composable
fun PasswordInput(value: String, onChange: (String) -> Unit, label: String) {
    // The toggle starts hidden each time the field enters composition; remember keeps it only
    // across recompositions.
    val visible = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        trailingIcon = { TextButton(onClick = { visible.value = !visible.value }) { PasswordToggleLabel(visible) } },
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        singleLine = true,
    )
}

@Composable
fun AuthScreen(vm: AppViewModel, initialScreen: String = "login") {
    // The state is keyed by initialScreen, so passing a different initialScreen resets the mode,
    // while mode switches made inside the forms survive recomposition.
    val screen = remember(initialScreen) { mutableStateOf(initialScreen) }
    // These field states are shared by every mode, so an email typed on the login form is still
    // there after switching to register.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val success = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        BrandLockup(logoSize = 76)
        Spacer(Modifier.height(36.dp))
        // The incoming form fades in over 190 ms while sliding up from a tenth of its height (an
        // 800 px form starts 80 px lower), and the old form fades out in 125 ms.
        AnimatedContent(
            targetState = screen.value,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = {
                (fadeIn(tween(190)) + slideInVertically(tween(235)) { it / 10 })
                    .togetherWith(fadeOut(tween(125)))
            },
            label = "account form",
        ) { current ->
            // The login, register and recovery forms, their checks and their requests
            // (submitAuth) live in AuthScreenModeContent.
            AuthScreenModeContent(scope, vm, screen, email, password, confirm, error, success, busy)(this, current)
        }
    }
}

@Composable
fun NicknameScreen(vm: AppViewModel) {
    val nickname = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Text(localText("اختر اسمك المستعار"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(localText("يمكن اختيار الاسم مرة واحدة. استخدم 3 إلى 24 حرفًا أو رقمًا أو نقطة أو شرطة."))
        OutlinedTextField(nickname.value, { nickname.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(localText("الاسم المستعار")) }, singleLine = true)
        // An empty or blank error string means no error is shown.
        if (error.value.isNotBlank()) Text(localText(error.value), color = MaterialTheme.colorScheme.error)
        // On click, the trimmed name must be 3 to 24 letters, digits, underscores, dots, spaces or
        // hyphens; for example "ab" fails and "Ali_99" passes.
        Button(
            onClick = {
                if (!Regex("^[\\p{L}\\p{N}_. -]{3,24}$").matches(nickname.value.trim())) {
                    // A failed check returns before busy is set, so no request is sent and the
                    // button stays enabled.
                    error.value = "تحقق من طول الاسم والمحارف المستخدمة"
                    return@Button
                }
                busy.value = true
                // submitNickname saves the name, reloads the session so vm reflects the locked
                // nickname, and clears busy on every outcome.
                scope.launch { submitNickname(vm, nickname, error, busy) }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
        ) { Text(localText("حفظ الاسم")) }
        // The app opens only once the nickname is fixed, so the way out of this screen is signing out.
        TextButton(onClick = { scope.launch { logoutNickname(vm) } }) { Text(localText("تسجيل الخروج")) }
    }
}
