/*
 * Renders the membership screen's pieces: the account's plan and period length, the payment
 * request form, and one card per past request. paymentMethodLabel turns backend method keys into
 * readable names for the request cards. The form does not keep its own text state; it edits
 * MutableState holders owned by the caller. On submit it passes those holders, with scope, repo,
 * msg and epoch, to submitMembershipRequest. The busy flag is shared between the button's enabled
 * state and that call.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Display name of a payment method key as the backend sends it: "bank_transfer" → "Bank Transfer". */
internal fun paymentMethodLabel(method: String): String =
    method.split('_', '-', ' ').filter { it.isNotBlank() }.joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }

/** Current plan of the account and the length of one membership period. */
@Composable
internal fun ColumnScope.PaymentSummary(membership: MembershipResult, config: MembershipConfig) {
    // A missing user or a missing plan both show "FREE".
    Text((membership.user?.plan ?: "free").uppercase(), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineSmall)
    // The localized suffix carries its own leading space, so 30 days reads "30 يوم" with no extra
    // separator here.
    Text("${config.days}${localText(" يوم")}", style = MaterialTheme.typography.bodySmall)
}

/**
 * Reference and note for the chosen method, then the submit button. busy is set before the launch
 * and cleared by submitMembershipRequest, so a second tap cannot send while the first runs.
 */
@Composable
internal fun ColumnScope.CompleteRequestForm(
    scope: CoroutineScope,
    repo: OctopusRepository,
    reference: MutableState<String>,
    note: MutableState<String>,
    busy: MutableState<Boolean>,
    selected: MutableState<String>,
    msg: MutableState<String>,
    epoch: MutableIntState,
) {
    Text(localText("أدخل مرجع التحويل، وأضف ملاحظة فقط إذا احتجت."), style = MaterialTheme.typography.bodySmall)
    // Each field writes straight into the caller's holder. These are the same holders handed to
    // submitMembershipRequest, so it sees the latest typed text.
    OutlinedTextField(reference.value, { reference.value = it }, Modifier.fillMaxWidth(), label = { Text(localText("رقم العملية / المرجع")) }, singleLine = true)
    OutlinedTextField(note.value, { note.value = it }, Modifier.fillMaxWidth(), label = { Text(localText("ملاحظة اختيارية")) }, placeholder = { Text(localText("أضف أي تفاصيل إضافية هنا…")) })
    // enabled reads busy.value, so the button disables on the recomposition right after the tap
    // sets busy.
    Button(
        onClick = {
            busy.value = true
            scope.launch { submitMembershipRequest(repo, selected, reference, note, msg, epoch, busy) }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy.value,
    ) { Text(localText("إرسال طلب الاشتراك")) }
}

/** One past request: method, status, reference, amount and date. */
@Composable
internal fun ColumnScope.RequestCard(request: MembershipRequest) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // A null method becomes "", and paymentMethodLabel then returns "": the split yields one
        // empty piece, which the blank filter drops. Example: "bank-transfer" gives "Bank
        // Transfer".
        Text(paymentMethodLabel(request.payment_method.orEmpty()), fontWeight = FontWeight.Bold)
        // Any status other than approved or rejected, null included, reads as pending. Only
        // rejected uses the error colour.
        Text(
            localText(
                when (request.status) {
                    "approved" -> "مقبول"
                    "rejected" -> "مرفوض"
                    else -> "معلّقة"
                }
            ),
            color = if (request.status == "rejected") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        )
    }
    // Optional fields are drawn only when present, so a sparse request gives a shorter card rather
    // than placeholder lines.
    request.transaction_reference?.let { Text(it) }
    request.price_label?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    // take(10) keeps the first ten characters; a shorter string shows whole.
    request.created_at?.let { Text(it.take(10), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall) }
}

@Composable
internal fun RowScope.MembershipButtonText() {
    Text(localText("العضوية والدفع"))
}
