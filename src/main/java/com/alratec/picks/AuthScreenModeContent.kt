/*
 * Draws one mode of a sign-in form and checks its input before handing it to submitAuth. The class
 * keeps the MutableState objects passed in by its caller. Every field, message and the busy flag
 * is read during composition and written by callbacks, and each write recomposes whatever reads
 * it. invoke draws the mode it is given. Its text buttons switch modes by writing mode, and its
 * main button calls submit in the companion. submit runs synchronous checks and writes the first
 * failure into error. Only when every check passes does it set busy and launch submitAuth on the
 * given scope.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the animated auth screen for the currently shown mode ("login", "register" or "recovery").
internal class AuthScreenModeContent(
    private val scope: CoroutineScope,
    private val model: AppViewModel,
    private val mode: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val confirm: MutableState<String>,
    private val error: MutableState<String>,
    private val success: MutableState<String>,
    private val busy: MutableState<Boolean>
) {
    /**
     * The form is drawn for state, which is passed in separately from mode. The buttons write
     * mode, but the layout follows state. Any string other than "register" or "recovery" is drawn
     * as the login form.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: String
    ) {
        Column {
            val heading = localText(
                if (state == "register") "حساب جديد" else if (state == "recovery") "استعادة الحساب" else "مرحبًا بعودتك"
            )
            val button = localText(
                if (state == "register") "إنشاء حساب" else if (state == "recovery") "نسيت كلمة المرور؟" else "تسجيل الدخول"
            )
            // The third argument is a subtitle that only recovery shows; the other modes pass
            // null.
            SectionHeading(
                heading,
                button,
                if (state == "recovery") localText(
                    "أدخل بريد حسابك وسيصل طلب الاستعادة إلى الإدارة."
                ) else null
            )
            Spacer(
                Modifier.height(16.dp)
            )
            val currentEmail = email.value
            val emailModifier = Modifier.fillMaxWidth()
            val captureEmail = KeyboardOptions(keyboardType = KeyboardType.Email)
            // remember with no keys keeps one lambda across recompositions, so the field gets a
            // stable callback that writes straight into the shared email state.
            val emailInput = remember {
                { it: String ->
                    email.value = it
                }
            }
            OutlinedTextField(
                value = currentEmail,
                onValueChange = emailInput,
                modifier = emailModifier,
                label = { Text(localText("البريد الإلكتروني")) },
                keyboardOptions = captureEmail,
                singleLine = true
            )
            // Recovery asks only for the email, so both password fields are left out; register
            // adds a confirm field below the password.
            if (state != "recovery") {
                Spacer(
                    Modifier.height(8.dp)
                )
                val appViewModel = password.value
                val appModel = remember {
                    { it: String ->
                        password.value = it
                    }
                }
                PasswordInput(
                    appViewModel,
                    appModel,
                    localText("كلمة المرور")
                )
                if (state == "register") {
                    Spacer(
                        Modifier.height(8.dp)
                    )
                    val pickDetail = confirm.value
                    val handler = remember {
                        { it: String ->
                            confirm.value = it
                        }
                    }
                    PasswordInput(
                        pickDetail,
                        handler,
                        localText("تأكيد كلمة المرور")
                    )
                }
            }
            // error and success hold untranslated source strings, like those set by submit, and
            // pass through localText only when shown. A blank value hides the line.
            if (error.value.isNotBlank()) Text(
                text = localText(error.value),
                color = MaterialTheme.colorScheme.error
            )
            if (success.value.isNotBlank()) Text(
                text = localText(success.value),
                color = MaterialTheme.colorScheme.primary
            )
            Spacer(
                Modifier.height(16.dp)
            )
            // submit sets busy just before the request starts, and nothing in this class sets it
            // back to false.
            val isEnabled = !busy.value
            val buttonModifier = Modifier.fillMaxWidth()
            // The handler is keyed on state, so each click passes the mode currently drawn to
            // submit, together with this instance's state objects.
            val authSubmitButton = remember(state, scope, model) {
                {
                    submit(state, scope, error, success, email, password, confirm, busy, model)
                }
            }
            Button(
                onClick = authSubmitButton,
                modifier = buttonModifier,
                enabled = isEnabled
            ) {
                Text(
                    localText(
                        if (state == "register") "إنشاء حساب" else if (state == "recovery") "إرسال طلب الاستعادة" else "تسجيل الدخول"
                    )
                )
            }
            val authId = remember(mode, state) {
                {
                    // The toggle goes from register to login, and from every other mode to
                    // register. For example, in recovery this link leads to the register form, not
                    // back to login.
                    val savedOrError =
                        if (state == "register") "login" else "register"
                    mode.value = savedOrError
                    // Both messages are cleared so text from the previous mode does not carry
                    // over.
                    error.value = ""
                    success.value = ""
                }
            }
            TextButton(
                onClick = authId,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    localText(
                        if (state == "register") "لديك حساب؟ سجّل الدخول" else "ليس لديك حساب؟ أنشئ حسابًا"
                    )
                )
            }
            if (state != "recovery") {
                val recoverId = remember(mode) {
                    {
                        mode.value = "recovery"
                        // Only error is cleared here; a success message stays until submit or the
                        // mode toggle clears it.
                        error.value = ""
                    }
                }
                TextButton(
                    onClick = recoverId,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(localText("نسيت كلمة المرور؟"))
                }
            } else {
                val loginId = remember(mode) {
                    {
                        // Going back to login leaves error and success as they are.
                        mode.value = "login"
                    }
                }
                TextButton(
                    onClick = loginId,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(localText("العودة إلى تسجيل الدخول"))
                }
            }
        }
    }

    companion object {
        // Validates the form fields and, if they pass, marks the screen busy and starts the request.
        private fun submit(
            mode: String,
            scope: CoroutineScope,
            error: MutableState<String>,
            success: MutableState<String>,
            email: MutableState<String>,
            password: MutableState<String>,
            confirm: MutableState<String>,
            busy: MutableState<Boolean>,
            model: AppViewModel
        ) {
            // Both messages are cleared first, so a failed check shows only its own message and a
            // new attempt drops an old success.
            error.value = ""
            success.value = ""
            if (!Regex("^\\S+@\\S+\\.\\S+$").matches(email.value.trim())) {
                error.value = "أدخل بريدًا صحيحًا"
                return
            }
            // Recovery skips the password rules. Other modes need at least 8 UTF-16 chars by
            // String.length, so "1234567" is rejected and "12345678" passes.
            if (mode != "recovery" && password.value.length < 8) {
                error.value = "كلمة المرور يجب أن تكون 8 أحرف على الأقل"
                return
            }
            // Only register compares the confirm field. The checks stop at the first failure, so
            // at most one error is shown.
            if (mode == "register" && password.value != confirm.value) {
                error.value = "كلمتا المرور غير متطابقتين"
                return
            }
            // busy turns true before the launch, so the submit button is drawn disabled on the
            // next recomposition.
            busy.value = true
            // submitAuth gets the mode and the shared state objects. submit returns right after
            // launching, without waiting for the request.
            scope.launch { submitAuth(mode, model, email, success, password, confirm, error, busy) }
        }
    }
}
