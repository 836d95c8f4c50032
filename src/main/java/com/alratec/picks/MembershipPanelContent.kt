/*
 * Adds a short hint about buying single questions or a monthly plan to a column, followed by a
 * text button that calls onMembership when tapped.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.MembershipPanelContent(onMembership: () -> Unit) {
    Text("اشترِ سؤالاً عند الحاجة أو اختر الاشتراك الشهري.", style = MaterialTheme.typography.bodySmall)
    TextButton(onClick = onMembership) {
        MembershipButtonText()
    }
}
