/*
 * Lists each entry of cfg.methods as a tappable card showing its label, its transfer details from
 * cfg.payment and any per-method instructions, followed by the config's general instructions.
 * Tapping a card writes that method string into the shared selected state. Each card compares
 * selected.value with its own method to pick its fill and border, so changing the state highlights
 * the new card on recomposition.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.MembershipMethodsPanel(cfg: MembershipConfig, selected: MutableState<String>) {
    Text(
        localText("اختر الطريقة المناسبة لك لعرض بيانات التحويل والمبلغ."),
        style = MaterialTheme.typography.bodySmall
    )

    cfg.methods.forEach { method ->
        val payment = cfg.payment[method]
        Surface(
            onClick = { selected.value = method },
            shape = RoundedCornerShape(13.dp),
            color = if (selected.value == method) {
                MaterialTheme.colorScheme.primary.copy(alpha = .12f)
            } else {
                MaterialTheme.colorScheme.background
            },
            border = BorderStroke(
                1.dp,
                if (selected.value == method) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.outline.copy(alpha = .35f)
                }
            )
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    paymentMethodLabel(method),
                    fontWeight = FontWeight.Bold
                )
                Text(payment?.details ?: "غير مفعّلة")
                // Comparing with true treats a missing payment or null instructions like blank
                // ones, so the text only appears when there is something to show.
                if (payment?.instructions?.isNotBlank() == true) {
                    Text(
                        payment.instructions.orEmpty(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }

    if (cfg.instructions.isNotBlank()) {
        Text(cfg.instructions)
    }
}
