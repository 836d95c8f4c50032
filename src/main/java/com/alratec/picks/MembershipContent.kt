/*
 * Lays out a scrollable membership screen with these parts in order: the current plan summary, the
 * payment method choice, transfer details for the chosen method, then either a pending-review
 * notice or the request form, a feedback message, and the request history. The selection, message,
 * reference, note, busy and epoch states are held by the caller and handed to the child
 * composables. The screen is drawn again from their current values and from the requests list
 * passed to invoke.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class MembershipContent(
    private val membership: MembershipResult,
    private val selected: MutableState<String>,
    private val clipboard: ClipboardManager,
    private val msg: MutableState<String>,
    private val scope: CoroutineScope,
    private val repo: OctopusRepository,
    private val reference: MutableState<String>,
    private val note: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val epoch: MutableIntState,
) {
    @Composable
    operator fun invoke(requests: List<MembershipRequest>, unused: () -> Unit) {
        val config = membership.config
        // A request counts as pending only when its status equals "pending" exactly, so the match
        // is case-sensitive. One such request is enough to replace the form.
        val hasPending = requests.any { it.status == "pending" }
        // Scroll is applied before padding, so the 16dp inset lies inside the scrolled content,
        // and children are spaced 12dp apart.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionHeading("OCTOPUS PREMIUM", localText("ارتقِ بتجربتك."), localText("وصول كامل إلى توصيات Premium طوال مدة عضويتك."))
                Panel(localText("خطتك الحالية")) {
                    PaymentSummary(membership, config)
                }
                Panel(localText("01 · اختر وسيلة الدفع")) {
                    MembershipMethodsPanel(config, selected)
                }
                // A blank selection hides the transfer details; a key absent from config.payment
                // passes null to PaymentMethodDetails.
                if (selected.value.isNotBlank()) {
                    val method = config.payment[selected.value]
                    Panel(localText("بيانات التحويل")) {
                        PaymentMethodDetails(method, clipboard, msg)
                    }
                }
                // A pending request takes priority over the form. With no pending request and an
                // empty config.methods, neither panel is shown.
                if (hasPending) {
                    Panel(localText("تم استلام طلبك")) {
                        Text(localText("طلبك قيد المراجعة. سيتم تحديث حالة العضوية بعد التحقق."))
                        // The button is disabled and has an empty handler, so it only displays the
                        // waiting state and can never act.
                        Button(onClick = {}, enabled = false, modifier = Modifier.fillMaxWidth()) { Text("بانتظار التفعيل") }
                    }
                } else if (config.methods.isNotEmpty()) {
                    Panel(localText("02 · أكمل بيانات العملية")) {
                        CompleteRequestForm(scope, repo, reference, note, busy, selected, msg, epoch)
                    }
                }
                // Only a message that is not blank is shown, so setting msg to empty or whitespace
                // hides it.
                if (msg.value.isNotBlank()) Text(localText(msg.value), color = MaterialTheme.colorScheme.primary)
                Text(localText("سجل طلبات العضوية"), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // With an empty list only the placeholder appears. Otherwise each request gets its
                // own panel in list order.
                if (requests.isEmpty()) Text(localText("لا توجد طلبات سابقة"))
                requests.forEach { request -> Panel { RequestCard(request) } }
            }
    }
}
