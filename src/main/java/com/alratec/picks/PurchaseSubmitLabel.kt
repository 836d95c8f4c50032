/*
 * Chooses the submit button text. The pending check comes first, so an in-flight sandbox request
 * shows the sending text rather than the test-order text.
 */
package com.alratec.picks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun PurchaseSubmitLabel(sandbox: Boolean, pending: MutableState<Boolean>) {
    Text(
        if (pending.value) "جارٍ الإرسال..."
        else if (sandbox) "إرسال طلب اختبار"
        else "أرسلت المبلغ · إرسال الطلب",
        fontWeight = FontWeight.Bold,
    )
}
