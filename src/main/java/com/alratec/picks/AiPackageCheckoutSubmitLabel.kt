/*
 * Builds the submit button's label by precedence: working always wins, then the subscription
 * branch, then a non-null pending order id, else the default text, drawn in black weight.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

/** Content of the AiPackageCheckout submit button (submit label). */
internal fun AiPackageCheckoutSubmitLabel(
    hasSubscription: Boolean,
    working: MutableState<Boolean>,
    error: MutableState<String>,
    pendingOrderId: MutableState<Long?>,
): @Composable RowScope.() -> Unit = {
    val label = if (working.value) {
        "جاري المعالجة..."
    } else if (hasSubscription) {
        // With a subscription, any non-blank error selects the retry label, and pendingOrderId is
        // never checked here.
        if (!error.value.isBlank()) "إعادة محاولة إنشاء البكج" else "أوافق · إنشاء البكج"
    } else if (pendingOrderId.value != null) {
        "تحديث حالة طلب الدفع"
    } else {
        "تأكيد التحويل وإرسال الطلب"
    }
    Text(
        text = label,
        fontWeight = FontWeight.Black,
    )
}
