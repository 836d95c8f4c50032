/*
 * Runs a two-step checkout for an AI package: the user picks a risk level, then either creates the
 * package directly (when isCreating) or sends a manual payment request and waits for it to be
 * reviewed. Risk, request id and created id are owned by the caller and are changed only through
 * the callbacks. Step, agreement, method, reference, note and pending id survive recreation
 * through rememberSaveable. On step 1 an effect loads the store catalog and membership profile.
 * Submitting calls repo.createAiPackage or repo.requestAiPackagePayment. A pending payment id
 * starts a polling effect that ends in onCreatedIdChange, and a non-null createdId switches to a
 * confirmation panel whose countdown calls onDone.
 */
package com.alratec.picks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared with the rest of the module. Here they are used as the accent colour and as the content
 * colour on the main buttons.
 */
internal val checkoutGold = Color(0xFFD5B06D)
internal val checkoutInk = Color(0xFF101D2B)
/**
 * Each Triple holds the key passed to onRiskChange, the label shown on the card and its accent
 * colour, and the list order is the order on screen. The keys must match the mapping in the
 * summary, where any key other than "low" or "high" shows the medium label.
 */
private val riskChoices = listOf(
    Triple("low", "منخفضة", Color(0xFF50D5AE)),
    Triple("medium", "متوسطة", checkoutGold),
    Triple("high", "مرتفعة", Color(0xFFEE857F))
)

@Composable
fun AiPackageCheckout(
    repo: OctopusRepository,
    selectedIds: List<Long>,
    risk: String,
    onRiskChange: (String) -> Unit,
    requestId: String?,
    onRequestIdChange: (String?) -> Unit,
    createdId: Long?,
    onCreatedIdChange: (Long?) -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onViewPackage: (Long) -> Unit,
    isCreating: Boolean,
    onCancel: () -> Unit = {}
) {
    // This scope belongs to the composition, so a submit launched in it is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var copiedLabel by remember { mutableStateOf("") }
    // Blank values are ignored. copiedLabel is set after the copy call and compared with each
    // method's copyLabel, so the copied hint appears only under the row that was tapped.
    fun copyPayment(value: String, label: String) {
        if (value.isBlank()) return
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        manager?.setPrimaryClip(ClipData.newPlainText(label, value))
        copiedLabel = label
    }
    // 0 = choosing the risk level, 1 = confirming the package
    var step by rememberSaveable { mutableIntStateOf(0) }
    // Uses plain remember, so unlike step it goes back to false after recreation.
    var busy by remember { mutableStateOf(false) }
    var agreed by rememberSaveable { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    // Keyed on createdId, so each new created id restarts the countdown at 10.
    var countdown by remember(createdId) { mutableIntStateOf(10) }
    // Both stay null until the load effect succeeds. A null catalog shows no methods and no
    // empty-list message.
    var catalog by remember { mutableStateOf<StoreCatalog?>(null) }
    var membership by remember { mutableStateOf<MembershipConfig?>(null) }
    // Id of the chosen payment method. It stays empty until the load effect fills in the first
    // enabled method.
    var method by rememberSaveable { mutableStateOf("") }
    var reference by rememberSaveable { mutableStateOf("") }
    var note by rememberSaveable { mutableStateOf("") }
    var pendingPackageId by rememberSaveable { mutableStateOf<Long?>(null) }
    // While a request is running or a payment awaits review, this disables the agreement checkbox
    // and the cancel button.
    val locked = busy || pendingPackageId != null
    // Takes catalog.prices["ai_package"] first. Otherwise it uses the "ai_package" amount string
    // of the first SYP method, parsed to Int. Example: prices without the key and an SYP method
    // with "5000" gives 5000, while a non-numeric string gives null.
    val packageAmount = catalog?.prices?.get("ai_package")
        ?: catalog?.methods?.firstOrNull { it.currency == "SYP" }?.amounts?.get("ai_package")?.toIntOrNull()
    // True only after a request sent from this composition. Because it is not saveable, a
    // rejection seen after recreation clears the pending id without showing the error.
    var paymentSubmitted by remember { mutableStateOf(false) }
    // Re-runs whenever step or isCreating changes. Nothing is loaded on step 0 or in creating
    // mode.
    LaunchedEffect(step, isCreating) {
        if (step == 0 || isCreating) return@LaunchedEffect
        runCatching { repo.storeCatalog() }
            .onSuccess { loaded ->
                catalog = loaded
                // Only fills an empty method, so a choice restored by rememberSaveable is kept
                // across reloads.
                if (method.isBlank()) method = loaded.methods.orEmpty().firstOrNull { it.enabled }?.id.orEmpty()
            }
            .onFailure { failure -> error = failure.message ?: "تعذر تحميل وسائل الدفع." }
        // Failures are swallowed to null, which hides the cancel button further down.
        membership = runCatching { repo.membershipProfile() }.getOrNull()
    }
    // Restarts when either key changes. It does nothing when no payment is pending or a package id
    // already exists.
    LaunchedEffect(pendingPackageId, createdId) {
        val id = pendingPackageId ?: return@LaunchedEffect
        if (createdId != null) return@LaunchedEffect
        // Wait for the payment review of the pending package
        while (true) {
            // A thrown call gives null, and any status other than "approved" or "rejected" falls
            // through. In both cases the loop waits and asks again.
            when (runCatching { repo.aiPackagePaymentStatus(id) }.getOrNull()) {
                "approved" -> {
                    // Clears the pending state and the caller's request id so a later purchase
                    // gets a fresh key. It then hands the id up as createdId, which switches to
                    // the confirmation panel and starts the countdown.
                    pendingPackageId = null
                    paymentSubmitted = false
                    reference = ""
                    onRequestIdChange(null)
                    onCreatedIdChange(id)
                    return@LaunchedEffect
                }
                "rejected" -> {
                    // Clearing the pending id re-enables the form and the back button. The
                    // reference is kept so the user can correct it and resend.
                    pendingPackageId = null
                    if (paymentSubmitted) error = "تم رفض الدفع، راجع بيانات التحويل وأعد المحاولة."
                    paymentSubmitted = false
                    return@LaunchedEffect
                }
            }
            // Polls every 10 000 ms. The loop ends only on approval, on rejection, or when the
            // effect is cancelled because a key changed or the screen left composition.
            delay(10_000)
        }
    }
    // Decrements once per second, so starting from 10 onDone fires after about ten seconds. A new
    // createdId restarts both this effect and the remembered countdown.
    LaunchedEffect(createdId) {
        if (createdId == null) return@LaunchedEffect
        while (countdown > 0) {
            delay(1000)
            countdown--
        }
        onDone()
    }
    // Holds the title, then a scrolling body, then the bottom actions.
    Column(Modifier.fillMaxSize().padding(16.dp, 15.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
        Text(
            if (createdId != null) "تم إنشاء البكج" else if (step == 0) "اختيار مستوى المخاطرة" else "تأكيد إنشاء بكج AI",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Black
        )
        // weight(1f) lets the body scroll while the buttons below stay visible.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Confirmation panel. It replaces the whole form once a package id exists.
        if (createdId != null) {
            Surface(shape = RoundedCornerShape(18.dp), color = checkoutGold.copy(alpha = 0.12f), border = BorderStroke(1.dp, checkoutGold)) {
                Column(Modifier.padding(16.dp, 17.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("تم إنشاء بكج AI", color = checkoutGold, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleMedium)
                    Text("تم إرسال البكج إلى الإدارة. ستجد الحالة الأولية داخل حسابك، ويُعتمد تلقائياً بعد وصول الردود.")
                    Text("العودة تلقائياً خلال $countdown ثانية", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    // Opens the created package. The countdown keeps running and will still call
                    // onDone.
                    Button({ onViewPackage(createdId) }, Modifier.fillMaxWidth().heightIn(50.dp), colors = ButtonDefaults.buttonColors(checkoutGold, checkoutInk)) {
                        Text("عرض بكج AI", fontWeight = FontWeight.Black)
                    }
                }
            }
        } else {
            Text("${selectedIds.size} مباريات محددة", color = checkoutGold, fontWeight = FontWeight.Bold)
            if (step == 0) {
                Text(
                    "المخاطرة المرتفعة تعني خيارات أصعب في أغلب المباريات، دون نتائج رقمية دقيقة. لا يوجد ضمان للنجاح.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Selection comes from the hoisted risk value, and taps are ignored while busy.
                riskChoices.forEach { (key, label, color) ->
                    val selected = risk == key
                    Surface(
                        onClick = { if (!busy) onRiskChange(key) },
                        shape = RoundedCornerShape(13.dp),
                        color = color.copy(alpha = if (selected) 0.18f else 0.05f),
                        border = BorderStroke(if (selected) 2.dp else 1.dp, color.copy(alpha = if (selected) 1f else 0.5f))
                    ) {
                        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(11.dp), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected, null)
                            Text(label, fontWeight = FontWeight.Bold, color = if (selected) color else MaterialTheme.colorScheme.onSurface)
                        }
                    }
                }
            } else {
                // Maps the risk key to its label, falling back to the medium label for any other
                // key.
                val selectedRisk = when (risk) { "low" -> "منخفضة"; "high" -> "مرتفعة"; else -> "متوسطة" }
                Surface(
                    shape = RoundedCornerShape(15.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    Column(Modifier.padding(13.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Outlined.Lock, contentDescription = null, tint = checkoutGold, modifier = Modifier.size(18.dp))
                            Text("ضمان إمكانات Octopus", fontWeight = FontWeight.Bold)
                        }
                        // The limit of 3 is fixed text only; nothing in this code checks it.
                        Text("عدد المباريات: ${selectedIds.size} / 3", fontWeight = FontWeight.Bold)
                        Text("مستوى المخاطرة: $selectedRisk", fontWeight = FontWeight.Bold)
                        // The amount line and the manual-review note appear only in payment mode.
                        // The amount line also needs packageAmount to be resolved.
                        if (!isCreating) {
                            if (packageAmount != null) Text("المبلغ: $packageAmount SYP", fontWeight = FontWeight.Bold)
                            Text("ستكون المراجعة يدوية بعد إشعار بالدفع؛ لا يوجد ضمان للنجاح أو رابح مؤكد قبل النتيجة.")
                        }
                    }
                }
                Surface(shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)) {
                    Row(
                        Modifier.fillMaxWidth().padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Toggling the checkbox also clears the request id, so the next submit
                        // generates a new key instead of reusing the previous one.
                        Checkbox(agreed, { agreed = it; onRequestIdChange(null) }, enabled = !locked)
                        Text(
                            "أؤكد أن تحليل AI تقديري ولا يضمن النجاح، وأتحمل مسؤولية قراري.",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // Payment section, shown only when the package is paid for rather than created
                // directly.
                if (!isCreating) {
                    Surface(shape = RoundedCornerShape(15.dp), color = checkoutGold.copy(alpha = 0.1f), border = BorderStroke(1.dp, checkoutGold.copy(alpha = 0.4f))) {
                        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text("الدفع اليدوي مطلوب لإنشاء بكج AI.", fontWeight = FontWeight.Bold)
                            // Appears only after the membership profile loaded successfully.
                            if (membership != null) TextButton(onCancel, enabled = !locked) { Text("إلغاء") }
                        }
                    }
                    Text("وسائل الدفع وبيانات التحويل", color = checkoutGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Read into a local so the null check smart-casts on the delegated state.
                        val pendingId = pendingPackageId
                        if (pendingId != null) {
                            Surface(shape = RoundedCornerShape(14.dp), color = checkoutGold.copy(alpha = 0.11f)) {
                                Text(
                                    "تم إرسال طلب الدفع رقم #$pendingId، بانتظار مراجعة الإدارة.",
                                    Modifier.padding(12.dp),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        } else {
                            Text("اختر وسيلة الدفع وراجع مبلغ التحويل المحدد لها، ثم أرسل مرجع التحويل. يجب أن يبدأ أقرب لقاء بعد أكثر من 4 ساعات ليتمكن فريق الإدارة من مراجعة الدفع.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            // Shown only for a loaded but empty list. Before loading, methods is
                            // null and nothing appears.
                            if (catalog?.methods?.isEmpty() == true) Text("لا توجد وسائل دفع مهيأة حالياً.", color = MaterialTheme.colorScheme.error)
                            catalog?.methods?.forEach { item ->
                                val enabled = item.enabled && (item.amounts.containsKey("ai_package") || (item.currency == "SYP" && packageAmount != null))
                                // Requiring enabled means a restored method that is no longer
                                // usable shows as unselected. canSubmit applies the same rule.
                                val selected = item.id == method && enabled
                                Surface(
                                    onClick = { method = item.id; copiedLabel = "" },
                                    shape = RoundedCornerShape(14.dp),
                                    color = if (selected) checkoutGold.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surfaceVariant,
                                    border = BorderStroke(1.dp, if (selected) checkoutGold else MaterialTheme.colorScheme.outline),
                                    enabled = enabled
                                ) {
                                    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                                            Text(item.label, fontWeight = FontWeight.Bold)
                                            // The method's own amount string wins, then the shared
                                            // packageAmount, then the placeholder text.
                                            val amount = item.amounts["ai_package"] ?: packageAmount?.toString()
                                            Text(
                                                amount?.let { "$it ${item.currency}" } ?: "مبلغ التحويل يظهر تلقائياً عند جاهزية الدفع",
                                                color = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                            if (item.account.isNotBlank()) {
                                                // Combines name and number so the copied hint can
                                                // tell rows apart.
                                                val copyLabel = "${item.label} | ${item.account}"
                                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                                                    Text("رقم التحويل: ${item.account}", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                                    Text(
                                                        "نسخ",
                                                        color = checkoutGold,
                                                        style = MaterialTheme.typography.labelSmall,
                                                        fontWeight = FontWeight.Bold,
                                                        modifier = Modifier.clickable { copyPayment(item.account, copyLabel) }
                                                    )
                                                }
                                                if (copiedLabel == copyLabel) Text("تم النسخ", color = checkoutGold, style = MaterialTheme.typography.labelSmall)
                                            }
                                            item.instructions.takeIf { it.isNotBlank() }?.let { note ->
                                                Text(
                                                    note,
                                                    Modifier.padding(top = 6.dp),
                                                    style = MaterialTheme.typography.labelSmall,
                                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                                )
                                            }
                                        }
                                        RadioButton(selected, null, enabled = enabled)
                                    }
                                }
                            }
                            // Hidden for "sandbox_test", which canSubmit also exempts from needing
                            // a reference. Input is cut to 120 characters.
                            if (method != "sandbox_test") OutlinedTextField(
                                reference,
                                { reference = it.take(120) },
                                Modifier.fillMaxWidth(),
                                label = { Text("مرجع الحوالة") },
                                singleLine = true
                            )
                            // Cut to 500 characters, and trimmed before it is sent.
                            OutlinedTextField(
                                note,
                                { note = it.take(500) },
                                Modifier.fillMaxWidth(),
                                label = { Text("وصف الدفع (اختياري)") },
                                maxLines = 2
                            )
                            if (method == "sandbox_test") Text("وضع اختباري فقط؛ لا ترسل أي أموال.", color = checkoutGold)
                        }
                    }
                }
                // Shows a catalog load failure, a payment rejection or a submit failure. Each new
                // submit clears it.
                if (error.isNotBlank()) Text(error, color = MaterialTheme.colorScheme.error)
                if (busy) Row(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(Modifier.size(22.dp), color = checkoutGold, strokeWidth = 2.dp)
                    Text(if (isCreating) "جارٍ إنشاء البكج..." else "جارٍ إرسال طلب الدفع...", fontWeight = FontWeight.Bold)
                }
            }
        }
        }
        // Bottom actions exist only until a package id arrives.
        if (createdId == null) {
            // Only advances to step 1, which in turn triggers the catalog load effect.
            if (step == 0) Button({ step = 1 }, Modifier.fillMaxWidth().heightIn(52.dp), colors = ButtonDefaults.buttonColors(checkoutGold, checkoutInk)) {
                Text("متابعة", fontWeight = FontWeight.Black)
            }
            else {
                // Never enabled while busy or before the agreement is ticked, and then always
                // enabled in creating mode or while a payment is pending. Otherwise the chosen
                // method must pass the same usable rule as its card, and a reference is required
                // unless the method is "sandbox_test".
                val canSubmit = !busy && agreed && (isCreating || pendingPackageId != null || (
                    catalog?.methods.orEmpty().any { item ->
                        item.id == method && item.enabled &&
                            (item.amounts.containsKey("ai_package") || (item.currency == "SYP" && packageAmount != null))
                    } && (method == "sandbox_test" || reference.isNotBlank())
                ))
                Button(
                    {
                        // Reuses the caller's requestId when present, otherwise creates a UUID and
                        // reports it up. A failed attempt keeps the key, so a retry sends the same
                        // one.
                        val requestKey = requestId ?: UUID.randomUUID().toString().also(onRequestIdChange)
                        // Set before launching, so the next recomposition disables the button
                        // against a second tap.
                        busy = true
                        error = ""
                        scope.launch {
                            runCatching {
                                if (isCreating) {
                                    val id = repo.createAiPackage(selectedIds, risk, requestKey)
                                    onRequestIdChange(null)
                                    onCreatedIdChange(id)
                                } else if (pendingPackageId == null) {
                                    // The returned id becomes pendingPackageId, which starts the
                                    // polling effect.
                                    pendingPackageId = repo.requestAiPackagePayment(
                                        selectedIds, risk, requestKey, method, reference.trim(), note.trim(), agreed
                                    )
                                    paymentSubmitted = true
                                }
                            }.onFailure { failure -> error = failure.message ?: "تعذر إرسال الطلب." }
                            // Runs after both success and failure, re-enabling the controls.
                            busy = false
                        }
                    },
                    Modifier.fillMaxWidth().heightIn(54.dp),
                    enabled = canSubmit,
                    colors = ButtonDefaults.buttonColors(checkoutGold, checkoutInk)
                ) {
                    // Label precedence is creating mode first, then a pending payment, then a
                    // retry after an error, then the plain send label.
                    if (busy) CircularProgressIndicator(Modifier.size(20.dp), color = checkoutInk, strokeWidth = 2.dp)
                    else Text(
                        when {
                            isCreating -> "إنشاء البكج"
                            pendingPackageId != null -> "بانتظار مراجعة الدفع"
                            error.isNotBlank() -> "إعادة المحاولة"
                            else -> "إرسال طلب الدفع"
                        },
                        fontWeight = FontWeight.Black
                    )
                }
            }
            // On step 0 this leaves the screen; on step 1 it returns to the risk choice. It is
            // disabled while busy or while a payment awaits review.
            TextButton({ if (step == 0) onBack() else { step = 0 } }, enabled = !busy && pendingPackageId == null) {
                Text(if (step == 0) "رجوع" else "تغيير المخاطرة")
            }
        }
    }
}
