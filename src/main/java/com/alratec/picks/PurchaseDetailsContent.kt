/*
 * Renders the transfer-details panel for a chosen store payment method: a numbered heading, the
 * amount due, the account with a copy button, extra details, instructions and a network warning.
 * Every block after the heading is drawn only when its source field has content. Copying goes
 * through copyToClipboard with the shared copied state, which PurchaseButtonLabel also reads to
 * render the button's text.
 */
package com.alratec.picks

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun PurchaseDetailsContent(
    quote: String?,
    method: StoreMethod,
    gold: Color,
    context: Context,
    copied: MutableState<String>,
) {
    Column(
        Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "2  بيانات التحويل",
            color = Color.White,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleMedium,
        )
        // The amount line is skipped entirely when quote is null; otherwise the currency follows
        // the quote, so "25" with USDT reads "… 25 USDT".
        if (quote != null) Text(
            "المبلغ المطلوب: $quote ${method.currency}",
            color = gold,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleLarge,
        )
        // A blank or whitespace-only account hides its caption, its value and the copy button
        // together.
        if (method.account.isNotBlank()) {
            Text("رقم الحساب أو عنوان التحويل", color = Color.White.copy(alpha = .7f))
            Text(method.account, color = Color.White, fontWeight = FontWeight.Bold)
            // The click lambda is remembered against context, copied and method, so it is rebuilt
            // only when one of those changes; it copies method.account with the fixed "account"
            // tag.
            val copyAccount = remember(context, copied, method) { { copyToClipboard(context, copied, method.account, "account") } }
            OutlinedButton(copyAccount, Modifier.fillMaxWidth(), border = BorderStroke(1.dp, gold), content = { PurchaseButtonLabel(gold, copied) })
        }
        // Details are shown only when they add something beyond the account itself.
        if (method.details.isNotBlank() && method.details.trim() != method.account.trim()) Text(method.details, color = Color.White.copy(alpha = .83f), style = MaterialTheme.typography.bodySmall)
        // Instructions are drawn in the gold accent colour, which sets them apart from the dimmer
        // white details above.
        if (method.instructions.isNotBlank()) Text(method.instructions, color = gold, style = MaterialTheme.typography.bodySmall)
        // The network warning shows only when the currency string equals "USDT" exactly, because
        // the comparison is case-sensitive.
        if (method.currency == "USDT") Text("تأكد من شبكة USDT الصحيحة قبل التحويل. لا ترسل إلى شبكة أخرى.", color = Color.White.copy(alpha = .72f), style = MaterialTheme.typography.bodySmall)
    }
}
