/*
 * Builds the Compose screens for the account area: the More menu, the account dashboard,
 * membership, notices, contact, security and the about and policy tabs. Screens that need server
 * data wrap their content in Remote, giving it a key and a repository call, and draw from the
 * value it hands back. Taps become route strings passed to a navigate callback, so these screens
 * never switch screens themselves. The membership and security screens own their form state as
 * MutableState objects and pass those objects to helpers, which write results back into them. Two
 * plain functions translate notice texts and turn contact values into URIs.
 */
package com.alratec.picks

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun MoreScreen(repo: OctopusRepository, navigate: (String) -> Unit, authenticated: Boolean, plan: String?, reselect: Int = 0) {
    // The list state is kept here, not inside Remote, so the scroll-to-top effect can reach the
    // list that Remote draws.
    val listState = rememberLazyListState()
    // Keyed on reselect, so the effect runs again each time the counter changes. The starting
    // value 0 never scrolls, and each later positive value jumps back to the first item.
    LaunchedEffect(reselect) { if (reselect > 0) listState.animateScrollToItem(0) }
    // The block receives the loaded More data as m. Its second argument is not used here.
    Remote("more", { repo.more() }) { m, _ ->
        val premium = authenticated && plan != null && plan != "free"
        // Each Triple is route, title, subtitle. The route is used both as the lazy-list key and
        // as the navigate target, so routes must be unique. Only the competition subtitle depends
        // on the server flag.
        val choices = listOf(
            Triple("competition", "المسابقة", if (m.competition_enabled) "ادخل المسابقة الحالية" else "قريبًا · استعرض الجولات السابقة"),
            Triple("contact", "تواصل معنا", "الدعم والملاحظات"),
            Triple("about", "حول Octopus Picks", "الإصدار ومعلومات التطبيق"),
            Triple("privacy", "سياسة الخصوصية", "كيف نتعامل مع بيانات الحساب"),
            Triple("terms", "الشروط والاستخدام المسؤول", "شروط استخدام الخدمة")
        )
        LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { ScreenIntro("MORE", "المزيد", "الدعم والحساب والسياسات") }
            item {
                // Signed-out users get a sign-in gate in this slot instead of the membership
                // panel. The premium flag only picks which of two info boxes the panel shows.
                if (!authenticated) AccessGateCard("سجل دخولك لإدارة حسابك", "الإشعارات والمفضلة والعضوية.", navigate, "دخول", "account")
                else MembershipPanel({ navigate("membership") }) { if (premium) InfoBox("Premium مفعّل", "يمكنك الوصول لعروض Free و Premium حسب الأقسام المتاحة.", Icons.Default.Check) else InfoBox("نسخة Free", "استخدمها مجانًا واشترك عند الحاجة للوصول للتوصيات الأكثر تفصيلًا وأولوية.", Icons.Default.VerifiedUser) }
            }
            // Keys come from the route, so each row keeps its identity if the list changes.
            items(choices, key = { it.first }) { item -> Surface(onClick = { navigate(item.first) }, shape = RoundedCornerShape(15.dp), color = MaterialTheme.colorScheme.surface, border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .30f))) { AccountSettingContent(item.second, item.third) } }
            item {
                // This panel is static: the three info boxes have no click handler and do not
                // depend on the loaded data.
                Panel("المنصات الجاهزة", "محاكي يطابق هوية Home Screen الحديثة") {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        InfoBox("Expo / React Native", "مصدر كامل جاهز للتطوير والتصدير.", Icons.Default.ChevronRight)
                        InfoBox("Flutter", "نفس التنقل والثيم وبطاقات لوحة الحساب.", Icons.Default.ChevronRight)
                        InfoBox("Kotlin / Jetpack Compose", "مشروع Android Compose كامل بدل ربط الواجهة بـ WebView.", Icons.Default.ChevronRight)
                    }
                }
            }
        }
    }
}

@Composable fun AccountScreen(vm: AppViewModel, navigate: (String) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The block receives the loaded dashboard as d. All values below are read from it on each
    // recomposition.
    Remote("dashboard", { vm.repo.dashboard() }) { d, _ ->
        val user = d.user ?: vm.user
        val plan = user?.plan ?: "free"
        // Premium comes from the dashboard, not from the plan string, and is handed to the unlock
        // panel.
        val premium = d.premium
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(17.dp), verticalArrangement = Arrangement.spacedBy(17.dp)) {
            SectionHeading(localText("الحساب"), localText("حسابي"), user?.email)
            Panel(localText("الخطة الحالية")) { AccountPlanPanel(plan, user) }
            // The unlock panel appears only when the plan is exactly "free". Any other plan value,
            // including an unknown one, hides it.
            if (plan == "free") Panel(localText("افتح ما وراء القفل")) { AccountUnlockPanel(premium, navigate) }
            // Each metric gets weight(1f), so the three counters split the row width equally.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
                AccountMetric(d.counts.saved, localText("المحفوظات"), Modifier.weight(1f))
                AccountMetric(d.counts.unread, localText("غير مقروءة"), Modifier.weight(1f))
                AccountMetric(d.counts.pending_membership, localText("طلب قيد المراجعة"), Modifier.weight(1f))
            }
            Text(localText("حسابك والخدمات"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // These rows live in a plain scrolling Column, not a lazy list, so all six are built
            // at once. Each destructured route goes straight to navigate.
            listOf(
                Triple("saved", "التوصيات المحفوظة", "ارجع إلى اختياراتك المحفوظة"),
                Triple("notifications", "الإشعارات", "تحديثات العضوية والمسابقة"),
                Triple("membership", "العضوية والدفع", "طرق الدفع وسجل الطلبات"),
                Triple("security", "الأمان وكلمة المرور", "تغيير كلمة المرور وإعدادات الدخول"),
                Triple("contact", "تواصل معنا", "الدعم والملاحظات"),
                Triple("about", "عن التطبيق والسياسات", "المعلومات والخصوصية والشروط"),
            ).forEach { (route, title, desc) ->
                Surface(onClick = { navigate(route) }, shape = RoundedCornerShape(15.dp), color = MaterialTheme.colorScheme.surface, border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .30f))) {
                    AccountSettingContent(title, desc)
                }
            }
            // The logout runs in the screen's composition scope, so it is cancelled if this screen
            // leaves composition before it finishes.
            OutlinedButton(onClick = { coroutineScope.launch { logoutNickname(vm) } }, modifier = Modifier.fillMaxWidth()) { Icon(Icons.Default.LockOpen, null); Spacer(Modifier.width(8.dp)); Text("تسجيل الخروج") }
        }
    }
}

/**
 * Draws a number above its label. The caller supplies the modifier that sizes the column.
 */
@Composable internal fun AccountMetric(value: Int, label: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(value.toString(), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleLarge)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable fun MembershipScreen(repo: OctopusRepository) {
    // Acts as a refresh counter. The same object is passed to both Remote calls and to
    // MembershipContent, so the two loads share one refresh signal.
    val refresh = remember { mutableIntStateOf(0) }
    // These states are remembered above both Remote layers, so form input survives while either
    // layer reloads.
    val selected = remember { mutableStateOf("") }
    val reference = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // The session token is part of the key, so a different session gives a different cache key for
    // membership data.
    Remote("membership-" + repo.session.token, { repo.membership() }, refresh.intValue) { data, _ ->
        Remote("requests-" + repo.session.token, { repo.requests() }, refresh.intValue) { res, reload ->
            MembershipContent(data, selected, clipboard, message, coroutineScope, repo, reference, note, busy, refresh)(res, reload)
        }
    }
}

@Composable fun NoticesScreen(repo: OctopusRepository, onRead: () -> Unit) {
    Remote("notices", { repo.notifications() }) { data, _ ->
        LaunchedEffect(data) { markNoticesRead(data, onRead) }
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { ScreenIntro("NOTICES", "الإشعارات", "تذكير إشعارات الحساب والعروض") }
            // An empty list shows only the empty box, because items(0) adds no rows.
            if (data.isEmpty()) item { EmptyBox("لا توجد إشعارات.", null) }
            // Rows are keyed by notice id. Lazy-list keys must be unique, so two notices with the
            // same id in one list would fail.
            items(data.size, key = { data[it].id }) { NoticeItem(data, it) }
        }
    }
}

/**
 * Returns a title and body pair. For any language other than "ar" the server title comes back with
 * the body, and a null body becomes an empty string.
 */
internal fun localizedNotice(n: Notice, language: String): Pair<String, String> {
    val body = n.body.orEmpty()
    if (language != "ar") return n.title to body
    return when (n.kind) {
        "membership_activated" -> {
            // Looks for "until" followed by a yyyy-mm-dd value, ignoring case, and puts the
            // captured value into the Arabic sentence. Without a match a generic activation text
            // is used.
            val until = Regex("until (\\d{4}-\\d{2}-\\d{2})", RegexOption.IGNORE_CASE).find(body)?.groupValues?.getOrNull(1)
            "تم تفعيل Premium" to (until?.let { "أصبح اشتراك Premium فعالًا حتى $it." } ?: "تم تفعيل اشتراك Premium بنجاح.")
        }
        "membership_rejected" -> "تحديث طلب Premium" to "لم تتم الموافقة على طلب Premium. يمكنك التواصل مع الدعم إذا احتجت للمساعدة."
        "premium_expiring" -> "Premium يقترب من الانتهاء" to "اشتراك Premium يقترب من الانتهاء. يمكنك التجديد للحفاظ على الوصول."
        "premium_expired" -> "انتهى اشتراك Premium" to "انتهت مدة Premium وأصبح الحساب Free. يمكنك التجديد في أي وقت."
        else -> when {
            // Matches by prefix, so any kind starting with competition_closed_ is covered. A null
            // kind makes the comparison false and falls through.
            n.kind?.startsWith("competition_closed_") == true -> "انتهت جولة المسابقة" to "انتهت الجولة وأصبح الترتيب النهائي متاحًا الآن."
            // Only the two known English phrases are replaced. The rest of the body, such as the
            // prize value, passes through unchanged.
            n.kind?.startsWith("competition_winner_") == true -> "مبروك! فزت بالمسابقة" to body.replace("You finished first. Prize: ", "الجائزة: ").replace("You finished first in this competition round.", "أنهيت الجولة في المركز الأول.")
            // This case checks the title, not the kind, and needs the exact uppercase text.
            n.title == "COMPETITION ROUND OPEN" -> "جولة جديدة في المسابقة" to "تم فتح جولة جديدة ويمكنك المشاركة الآن."
            else -> n.title to body
        }
    }
}

private fun channelUri(name: String, value: String): Uri? {
    // Trims first, so a value of only spaces returns null before any prefixing.
    var raw = value.trim()
    if (raw.isBlank()) return null
    raw = when (name) {
        "Email" -> "mailto:$raw"
        "Telegram" -> if (raw.startsWith("http")) raw else "https://t.me/" + raw.removePrefix("@")
        "WhatsApp" -> if (raw.startsWith("http")) raw else "https://wa.me/" + raw.filter(Char::isDigit)
        "Instagram" -> if (raw.startsWith("http")) raw else "https://instagram.com/" + raw.removePrefix("@")
        "Facebook" -> if (raw.startsWith("http")) raw else "https://facebook.com/" + raw.removePrefix("@")
        else -> return null
    }
    return Uri.parse(raw)
}

@Composable fun ContactScreen(repo: OctopusRepository) {
    val context = LocalContext.current
    var error by remember { mutableStateOf("") }
    Remote("contact", { repo.contact() }) { c, _ ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            SectionHeading("SUPPORT", localText("تواصل معنا"), localText("للدعم، الحساب والعضوية أو الملاحظات."))
            // Channels with null or blank values are dropped, and the rest keep this fixed order.
            val all = listOf("Email" to c.email, "WhatsApp" to c.whatsapp, "Telegram" to c.telegram, "Instagram" to c.instagram, "Facebook" to c.facebook).filter { !it.second.isNullOrBlank() }
            // With no channel set, fixed labels are shown in boxes that have no click handler.
            if (all.isEmpty()) Panel { Column(verticalArrangement = Arrangement.spacedBy(10.dp)) { InfoBox("البريد", "support@mail.example", Icons.Default.ChevronRight); InfoBox("WhatsApp", "+10000000000", Icons.Default.ChevronRight); InfoBox("Telegram", "@example_channel", Icons.Default.ChevronRight); InfoBox("Instagram", "@example_channel", Icons.Default.ChevronRight); InfoBox("Facebook", "Example Page", Icons.Default.ChevronRight) } }
            // A null URI does nothing. startActivity throws when no app handles the view intent,
            // and the catch turns that into the error text below.
            all.forEach { (name, value) -> Surface(onClick = { try { channelUri(name, value ?: "")?.let { context.startActivity(Intent(Intent.ACTION_VIEW, it)) } } catch (_: Exception) { error = "لا يوجد تطبيق متاح لفتح هذه القناة" } }, shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .30f))) { ContactChannelContent(name, value) } }
            if (error.isNotBlank()) Text(localText(error), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable fun SecurityScreen(vm: AppViewModel) {
    // The states themselves go to submitPasswordUpdate, which writes the message and busy flag.
    val currentState = remember { mutableStateOf("") }
    // Each state object is kept alongside its delegated var, because the helper needs the objects
    // while the fields read the plain values.
    var current by currentState
    val newPasswordState = remember { mutableStateOf("") }
    var newPassword by newPasswordState
    val confirmState = remember { mutableStateOf("") }
    var confirm by confirmState
    val messageState = remember { mutableStateOf("") }
    var message by messageState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val coroutineScope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(localText("الأمان وكلمة المرور"), style = MaterialTheme.typography.headlineMedium)
        Panel {
            PasswordInput(current, { current = it }, localText("كلمة المرور الحالية"))
            PasswordInput(newPassword, { newPassword = it }, localText("كلمة المرور الجديدة"))
            PasswordInput(confirm, { confirm = it }, localText("تأكيد كلمة المرور"))
            // The new password must have at least 8 characters and equal the confirmation, so
            // "abc12345" typed twice passes. The current password is not checked here. busy is set
            // before the launch, so the button is disabled at once and a second tap cannot start a
            // second update.
            Button(onClick = { if (newPassword.length < 8 || newPassword != confirm) message = "تحقق من كلمة المرور الجديدة والتأكيد" else { busy = true; coroutineScope.launch { submitPasswordUpdate(vm, currentState, newPasswordState, confirmState, messageState, busyState) } } }, modifier = Modifier.fillMaxWidth(), enabled = !busy) { Text("تحديث كلمة المرور") }
        }
        if (message.isNotBlank()) Text(localText(message), color = MaterialTheme.colorScheme.primary)
    }
}

@Composable fun AboutScreen(startTab: String = "about") {
    // remember keyed on startTab resets the selected tab whenever the caller passes a different
    // start tab. Chip taps change it only locally.
    var tab by remember(startTab) { mutableStateOf(startTab) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("about" to "حول التطبيق", "privacy" to "الخصوصية", "terms" to "الشروط").forEach { (key, label) -> FilterChip(selected = tab == key, onClick = { tab = key }, label = { Text(localText(label)) }) } }
        // The else branch covers "terms" and any other tab value, so an unknown start tab shows
        // the terms.
        when (tab) {
            "about" -> Panel("OCTOPUS PICKS") { ListItem("من نحن", "منصة تقدم توصيات مباريات وأقسام متعددة داخل تطبيق Android.", Icons.Default.Info); ListItem("ماذا نقدم", "عروض التوصية اليومية والأسبوعية مع أقسام edition ومسابقة واشتراك Premium.", Icons.Default.Info); ListItem("الدعم", "البريد وواتساب وتليغرام وإنستغرام وفيسبوك.", Icons.Default.Info); ListItem("إخلاء مسؤولية", "المحتوى للمعلومة والتقدير فقط وليس ضمانًا للنتائج.", Icons.Default.Info) }
            "privacy" -> { Panel(localText("البيانات التي نجمعها")) { ListItem("بيانات الحساب", "بريدي الإلكتروني وحالة العضوية.", Icons.Default.Info); ListItem("بيانات الاستخدام", "مشاهدات العروض وتفاعل الإشعارات وإعدادات القسم.", Icons.Default.Info); ListItem("بيانات الدفع", "عند تقديم طلب دفع لا نحفظ صور الإيصالات داخل التطبيق.", Icons.Default.Info) }; Panel(localText("استخدام البيانات")) { ListItem("للأداء", "تحسين سرعة الواجهة وتقليل طلبات البيانات.", Icons.Default.Info); ListItem("للإشعارات", "إعلام المستخدم بتغييرات العضوية أو التحديثات الهامة.", Icons.Default.Info); ListItem("للدعم", "مساعدتك في مشاكل الحساب أو الدفع.", Icons.Default.Info) }; Panel(localText("الأمان والاحتفاظ")) { ListItem("الأمان", "كلمة المرور لا تُعرض ولا تُخزن في نص واضح.", Icons.Default.ChevronRight); ListItem("الاحتفاظ", "تحتفظ بالبيانات طالما الحساب فعّال.", Icons.Default.ChevronRight); ListItem("الحذف", "يمكنك طلب حذف الحساب من خلال التواصل.", Icons.Default.ChevronRight) }; Panel(localText("خيارات المستخدم")) { ListItem("تحديث الملف", "يمكنك تحديث معلومات الحساب من حسابي.", Icons.Default.Info); ListItem("إلغاء الاشتراك", "يمكنك طلب إلغاء العضوية قبل التجديد.", Icons.Default.Info); ListItem("تصدير البيانات", "بإمكانك طلب نسخة عند الحاجة.", Icons.Default.Info) } }
            else -> { Panel(localText("طبيعة الخدمة")) { ListItem("للأغراض التعليمية", "التطبيق ليس منصة رهانات.", Icons.Default.Info); ListItem("لا ضمان نتائج", "لا يضمن فوزًا.", Icons.Default.Info); ListItem("معلومات إعلامية", "المحتوى للمعلومة والتقدير الشخصي.", Icons.Default.Info) }; Panel(localText("الاستخدام المسؤول")) { ListItem("بعمر قانوني", "يجب استخدام الخدمة ضمن العمر القانوني.", Icons.Default.Info); ListItem("مسؤوليتك", "ضع حدودك الخاصة.", Icons.Default.Info); ListItem("المراهنة تحمل مخاطر", "تتحمل المسؤولية.", Icons.Default.Info) }; Panel(localText("الحساب والعضوية")) { ListItem("التسجيل", "عند تسجيلك توافق على الشروط.", Icons.Default.ChevronRight); ListItem("الدفع", "عند طلب الدفع يتم إرسال طلب يتم مراجعته بما يتوافق مع الإجراءات المعتمدة في Left.", Icons.Default.ChevronRight); ListItem("حقوق ومسؤوليات", "عليك تحديث بريد يمكن التواصل عليه.", Icons.Default.ChevronRight) }; Panel(localText("المحتوى والخدمة")) { ListItem("تعديل العروض", "يمكننا تعديل نماذج التوصية والأقسام.", Icons.Default.Info); ListItem("تحديث الشروط", "استمرار الاستخدام يعني الموافقة على النسخة الأحدث.", Icons.Default.Info); ListItem("الاختلاف", "هذه الشروط بديلة عن النسخة المختصرة السابقة.", Icons.Default.Info) } }
        }
        // The last-updated footer appears under the privacy and terms content but not under about.
        if (tab != "about") Text(localText("آخر تحديث: سبتمبر 2026"), style = MaterialTheme.typography.labelSmall)
    }
}
