/*
 * Renders the body of a store checkout dialog as a composable that is called like a function, with
 * every input and piece of mutable state supplied by the caller. A header with a dismiss button
 * sits above a scrollable middle area, and a fixed footer row holds the action buttons. The middle
 * area shows one of three views: credit redemption done, order recorded, or the purchase form. The
 * form leads from the benefit summary and optional credit redemption, through choosing a payment
 * method, to transfer details and confirmation fields. The footer button then launches submitPurchase
 * on the given scope, which writes back through the shared MutableState values so that this body
 * recomposes.
 */
package com.alratec.picks

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own, because every MutableState is owned by the caller. method, quote,
 * price and credit are plain values, so they only reflect a new selection once the caller rebuilds
 * this object with fresh arguments.
 */
internal class StorePurchaseDialogBody(
    private val gold: Color,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val pending: MutableState<Boolean>,
    private val sandbox: Boolean,
    private val credit: Int,
    private val method: StoreMethod?,
    private val quote: String?,
    private val reference: MutableState<String>,
    private val note: MutableState<String>,
    private val redeemed: MutableState<Boolean>,
    private val completed: MutableState<StoreOrder?>,
    private val benefit: String,
    private val product: StoreProduct,
    private val monthlyCost: String,
    private val onMembership: () -> Unit,
    private val ink: Color,
    private val price: Int?,
    private val error: MutableState<String>,
    private val scope: CoroutineScope,
    private val repo: OctopusRepository,
    private val catalog: MutableState<StoreCatalog?>,
    private val selected: MutableState<String>,
    private val copied: MutableState<String>,
    private val context: Context,
    private val clientId: String,
    private val onOrderSent: () -> Unit
) {
    /**
     * Being an operator, invoke lets an instance be called as body(). The layout is a header, a
     * weighted scroll area between two dividers, and a footer.
     */
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the titles all the width the dismiss button leaves, which keeps
                // the button pinned to the end of the row.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("OCTOPUS PICKS · CHECKOUT", color = gold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
                    Text(title, color = Color.White, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleLarge)
                }
                // The button is disabled while pending is true, so the dialog cannot be closed
                // while a request is running.
                TextButton(onDismiss, enabled = !pending.value) { dismissLabel() }
            }
            HorizontalDivider(color = gold.copy(alpha = 0.22f))
            // weight(1f) gives the scroll area whatever height remains after the header and
            // footer, so the footer stays on screen however long the form grows.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 17.dp, vertical = 13.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start
            ) {
                // Branch order matters: redeemed is tested before completed, so if both are set
                // the redemption message wins. The form appears only when neither is set.
                if (redeemed.value) {
                    Text("تم فتح المحتوى باستخدام رصيد التعويض", color = gold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text("لا حاجة إلى تحويل أموال، ويمكنك مشاهدة المحتوى.", color = Color.White)
                } else if (completed.value != null) {
                    Text("تم تسجيل طلب الشراء بنجاح", color = gold, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleLarge)
                    Text("رقم المتابعة: ${completed.value?.id}", color = Color.White)
                    Text(if (sandbox) "طلب تجريبي بلا تحويل." else "بانتظار تأكيد استلام التحويل وموافقـة الإدارة. الخدمة لا تُفتح تلقائياً.", color = Color.White.copy(alpha = 0.85f))
                    if (!sandbox) {
                        // payment_amount is used unless it is null or blank. Otherwise amount_syp
                        // is shown as text, or an empty string if that is null too. For example,
                        // payment_amount "" with amount_syp 150000 shows "150000", and a null
                        // payment_currency falls back to "SYP".
                        val paidAmount = completed.value?.payment_amount?.takeIf { it.isNotBlank() }
                            ?: completed.value?.amount_syp?.toString().orEmpty()
                        val paidCurrency = completed.value?.payment_currency ?: "SYP"
                        Text("قيمة التحويل: $paidAmount $paidCurrency", color = gold, fontWeight = FontWeight.Bold)
                    }
                } else {
                    Surface(
                        shape = RoundedCornerShape(19.dp),
                        color = gold.copy(alpha = 0.09f),
                        border = BorderStroke(1.dp, gold.copy(alpha = 0.43f))
                    ) {
                        benefitSummary(gold, benefit, product, monthlyCost, onMembership, ink, price)
                    }

                    // The credit panel is offered only for a positive balance. creditRedeem
                    // receives pending, error and redeemed so it can drive the busy state and
                    // switch this body to the redeemed view.
                    if (credit > 0) {
                        Surface(
                            shape = RoundedCornerShape(14.dp),
                            color = gold.copy(alpha = 0.08f),
                            border = BorderStroke(1.dp, gold.copy(alpha = 0.40f))
                        ) {
                            creditRedeem(credit, gold, pending, error, scope, repo, product, redeemed)
                        }
                    }

                    Text("1  اختر وسيلة الدفع", color = Color.White, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleMedium)
                    // The progress bar shows only while the catalog is still null and no error is
                    // set. Once an error message arrives, the bar hides even though the catalog
                    // never loaded.
                    if (catalog.value == null && error.value.isBlank()) {
                        LinearProgressIndicator(Modifier.fillMaxWidth(), color = gold)
                    }
                    catalog.value?.methods?.forEach { item ->
                        val isCompatible = item.enabled && (item.amounts.containsKey(product.kind) || item.currency == "SYP")
                        // Requiring compatibility here means a stored selection that no longer
                        // fits is not highlighted, even though selected still holds its id.
                        val active = selected.value == item.id && isCompatible
                        Surface(
                            onClick = {
                                selected.value = item.id
                                copied.value = ""
                            },
                            enabled = isCompatible,
                            shape = RoundedCornerShape(14.dp),
                            color = if (active) gold.copy(alpha = 0.15f) else Color.White.copy(alpha = 0.04f),
                            border = BorderStroke(1.dp, if (active) gold else Color.White.copy(alpha = 0.21f))
                        ) {
                            methodOption(isCompatible, item, active, product, price, gold)
                        }
                    }
                    // This compares against true, so a null catalog or null methods list yields
                    // false. The message appears only when a loaded catalog has zero methods.
                    if (catalog.value?.methods?.isEmpty() == true) {
                        Text("لا توجد وسائل دفع مفعّلة حالياً. راجع الإدارة.", color = Color(0xFFFFA6AC))
                    }

                    // Transfer instructions are shown only for real orders with a method chosen;
                    // sandbox mode skips them entirely.
                    method?.takeUnless { sandbox }?.let { item ->
                        Surface(
                            shape = RoundedCornerShape(15.dp),
                            color = Color.White.copy(alpha = 0.055f),
                            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.16f))
                        ) {
                            PurchaseDetailsContent(quote, item, gold, context, copied)
                        }
                    }

                    // The confirmation fields also need a quote, matching the submit button's
                    // condition, so they never appear when the order cannot be sent.
                    if (method != null && !sandbox && quote != null) {
                        Text("3  بيانات تأكيد التحويل", color = Color.White, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleMedium)

                        OutlinedTextField(
                            reference.value,
                            { reference.value = it.take(120) },
                            label = { referenceLabel() },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth()
                        )

                        OutlinedTextField(
                            note.value,
                            { note.value = it.take(500) },
                            label = { noteLabel() },
                            minLines = 2,
                            maxLines = 3,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    Text(
                        if (sandbox) "وضع اختبار — لا تحوّل أي أموال."
                        else "حوّل المبلغ المذكور إلى الحساب المحدد أولاً، ثم اكتب مرجع التحويل. الطلب لا يثبت الدفع وحده.",
                        color = Color.White.copy(alpha = 0.68f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Sits outside the three-way branch, so an error shows below whichever view is
                // active.
                if (error.value.isNotBlank()) Text(error.value, color = Color(0xFFFFA6AC))
            }

            HorizontalDivider(color = gold.copy(alpha = 0.22f))

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The cancel and submit pair appears only until an order is completed or credit is
                // redeemed. After that, a single close button replaces them.
                if (completed.value == null && !redeemed.value) {
                    TextButton(onDismiss, enabled = !pending.value) { cancelLabel() }
                    Button(
                        enabled = !pending.value && price != null && method != null && quote != null && (sandbox || reference.value.isNotBlank()),
                        onClick = {
                            pending.value = true
                            error.value = ""
                            scope.launch {
                                submitPurchase(repo, product, sandbox, clientId, selected, reference, note, completed, error, pending)
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = gold, contentColor = ink)
                    ) { PurchaseSubmitLabel(sandbox, pending) }
                } else {
                    Button(
                        onClick = { onOrderSent(); onDismiss() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = gold, contentColor = ink)
                    ) { PurchaseCloseLabel(redeemed) }
                }
            }
        }
    }

}
