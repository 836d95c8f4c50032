/*
 * Shows the amount, currency, transfer details and instructions of one payment method, which may
 * be null. It offers a button that copies the details to the clipboard and reports the copy
 * through the shared msg state.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ColumnScope.PaymentMethodDetails(
    p: PaymentMethod?,
    clipboard: ClipboardManager,
    msg: MutableState<String>
) {
    Text(
        "${localText("المبلغ المطلوب")}: ${p?.amount.orEmpty()} ${p?.currency.orEmpty()}",
        fontWeight = FontWeight.Bold
    )
    Text(
        p?.details?.takeIf { it.isNotBlank() } ?: localText("بيانات التحويل غير متاحة")
    )
    // The button uses the same non-blank check as the line above, so the fallback text is never
    // copied.
    if (p?.details?.isNotBlank() == true) {
        TextButton(onClick = {
            clipboard.setText(AnnotatedString(p.details.orEmpty()))
            msg.value = "تم نسخ بيانات التحويل"
        }) { Text("نسخ البيانات") }
    }
    if (p?.instructions?.isNotBlank() == true) {
        Text(
            p.instructions.orEmpty(),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
