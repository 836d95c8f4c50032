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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Composable
fun PasswordInput(value: String, onChange: (String) -> Unit, label: String) {
    // Visibility belongs to each field instance and starts hidden whenever the field enters
    // composition again.
    var visible by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        trailingIcon = { TextButton(onClick = { visible = !visible }) { PasswordToggleIcon(visible) } },
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        singleLine = true,
    )
}

@Composable
fun AuthScreen(vm: AppViewModel, initialScreen: String = "login") {
    // Keyed on initialScreen, so a new initialScreen from the caller discards the current form
    // choice; the typed fields below are not keyed and survive.
    var screen by remember(initialScreen) { mutableStateOf(initialScreen) }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var reset by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var notice by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        BrandLockup(76)
        Spacer(Modifier.height(36.dp))
        // Content reads current rather than screen, so the outgoing form keeps drawing its own
        // fields and labels while the transition runs.
        AnimatedContent(
            targetState = screen,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = {
                (fadeIn(tween(190)) + slideInVertically(tween(235)) { it / 10 })
                    .togetherWith(fadeOut(tween(125)))
            },
            label = "account form",
        ) { current ->
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                when (current) {
                    "register" -> localText("إنشاء حساب")
                    "reset" -> localText("استعادة كلمة المرور")
                    else -> localText("تسجيل الدخول")
                },
                color = TextDark,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            if (current == "register" || current == "login" || current == "reset") OutlinedTextField(
                email,
                { email = it },
                label = {
                    if (current == "register") {
                        AuthFormText("البريد الإلكتروني")
                    } else {
                        FormFieldLabel("البريد الإلكتروني")
                    }
                },
                placeholder = { Text("name@example.com") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            if (current == "login") PasswordInput(password, { password = it }, "كلمة المرور")
            if (current == "register") {
                PasswordInput(password, { password = it }, "كلمة المرور")
                PasswordInput(confirm, { confirm = it }, "تأكيد كلمة المرور")
            }
            if (current == "reset") {
                Text(
                    localText("أدخل بريدك الإلكتروني وسنرسل لك رابط تأكيد لإعادة تعيين كلمة المرور عبر Supabase Auth."),
                    color = TextSecondary,
                )
                OutlinedTextField(
                    reset,
                    { reset = it },
                    label = { FormFieldLabel("البريد الإلكتروني") },
                    placeholder = { Text("name@example.com") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
            }
            // Enabling only checks for non-blank fields and not busy; format and match checks
            // happen after the tap. Disabling while busy blocks a second request during the first.
            Button(
                onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // With no client, only an error is set and no request is made; busy
                            // still resets in finally.
                            val c = vm.client
                            if (c == null) vm.error = "SUPABASE_URL أو SUPABASE_ANON_KEY غير متوفر"
                            else when (current) {
                                "register" -> {
                                    // Checks run in order: email format, password strength, then
                                    // confirmation match. The first failure stops the request. The
                                    // email is trimmed for both the check and the request, but the
                                    // password is sent exactly as typed.
                                    if (!VALID_EMAIL.matches(email.trim())) {
                                        vm.error = "أدخل بريدًا إلكترونيًا صحيحًا"
                                        // Returning from the launch still runs the finally block,
                                        // so busy is cleared on every validation exit.
                                        return@launch
                                    }
                                    if (!strongPassword(password)) {
                                        vm.error = "كلمة المرور قصيرة أو ضعيفة. استخدم 8 أحرف أو أكثر مع حرف ورقم."
                                        return@launch
                                    }
                                    if (password != confirm) {
                                        vm.error = "تأكيد كلمة المرور غير مطابق"
                                        return@launch
                                    }
                                    c.auth.signUpWith(Email) {
                                        this.email = email.trim()
                                        this.password = password
                                        // The redirect URL is sent inside the user metadata object
                                        // under the key email_redirect_to.
                                        this.data =
                                            buildJsonObject {
                                                put(
                                                    "email_redirect_to",
                                                    BuildConfig.AUTH_REDIRECT_URL,
                                                )
                                            }
                                    }
                                    // Switching to login keeps email and password filled in,
                                    // because they are shared state across all forms.
                                    vm.message = "تم إنشاء الحساب"; screen = "login"
                                }
                                "reset" -> {
                                    // Reset uses its own field, not the login email, so text typed
                                    // on one screen does not carry into the other.
                                    val cleanEmail = reset.trim()
                                    if (!VALID_EMAIL.matches(cleanEmail)) {
                                        vm.error = "أدخل بريدًا إلكترونيًا صحيحًا"
                                        return@launch
                                    }
                                    c.auth.resetPasswordForEmail(
                                        cleanEmail,
                                        BuildConfig.PASSWORD_RESET_REDIRECT_URL,
                                    )
                                    vm.message = "تم إرسال بريد إعادة التعيين"
                                    screen = "login"
                                }
                                else -> {
                                    c.auth.signInWith(Email) {
                                        this.email = email.trim()
                                        this.password = password
                                    }
                                    Unit
                                }
                            }
                        } catch (e: Exception) {
                            // The message may be null, so vm.error can become null here.
                            vm.error = e.message
                        } finally {
                            busy = false
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(46.dp),
                enabled = !busy &&
                    when (current) {
                        "register" -> email.isNotBlank() && password.isNotBlank() && confirm.isNotBlank()
                        "reset" -> reset.isNotBlank()
                        else -> email.isNotBlank() && password.isNotBlank()
                    },
            ) {
                if (busy) CircularProgressIndicator(
                    Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
                else Text(
                    when (current) {
                        "register" -> localText("إنشاء الحساب")
                        "reset" -> localText("إرسال رابط إعادة التعيين")
                        else -> localText("دخول")
                    },
                )
            }
            // From the reset screen this also returns to login, never to register.
            TextButton(onClick = {
                screen = if (current == "login") "register" else "login"
            }) {
                Text(
                    if (current == "login") localText("ليس لديك حساب؟ إنشاء حساب") else localText("لديك حساب؟ تسجيل الدخول"),
                )
            }
            // Toggles between reset and login; from register it opens reset.
            TextButton(onClick = { screen = if (current == "reset") "login" else "reset" }) {
                Text(
                    if (current == "reset") localText("العودة لتسجيل الدخول")
                    else localText("نسيت كلمة المرور؟"),
                )
            }
            }
        }
    }
}

@Composable
fun NicknameScreen(vm: AppViewModel) {
    var nickname by remember { mutableStateOf("") }
    var error by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Text(localText("اختر اسمك المستعار"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(localText("يمكن اختيار الاسم مرة واحدة. استخدم 3 إلى 24 حرفًا أو رقمًا أو نقطة أو شرطة."))
        OutlinedTextField(nickname, { nickname = it }, modifier = Modifier.fillMaxWidth(), label = { Text(localText("الاسم المستعار")) }, singleLine = true)
        if (error.isNotBlank()) Text(localText(error), color = MaterialTheme.colorScheme.error)
        // Validation happens before busy is set, so a rejected name never disables the button. The
        // trimmed name must be 3 to 24 letters, digits, underscores, dots, spaces or hyphens: "ab"
        // fails, "Ali.99" passes.
        Button(
            onClick = {
                if (!Regex("^[\\p{L}\\p{N}_. -]{3,24}$").matches(nickname.trim())) {
                    error = "تحقق من طول الاسم والمحارف المستخدمة"
                    return@Button
                }
                busy = true
                scope.launch {
                    try {
                        // A null user throws a NullPointerException, which the catch below turns
                        // into the fallback text when it has no message.
                        vm.user!!.updateUser {
                            data =
                                buildJsonObject {
                                    put("nickname", nickname.trim())
                                }
                        }
                        // Reloads the session after saving, so state read from vm reflects the new
                        // nickname.
                        vm.refreshSession()
                    } catch (e: Exception) {
                        // Raw exception text is stored and later passed through localText like any
                        // other error key.
                        error = e.message ?: "تعذر حفظ الاسم"
                    } finally {
                        busy = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
        ) { Text(localText("حفظ الاسم")) }
        TextButton(onClick = { scope.launch { vm.skipNickname() } }) { Text(localText("تخطي الآن")) }
    }
}
