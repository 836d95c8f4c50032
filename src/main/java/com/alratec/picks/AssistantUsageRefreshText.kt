/*
 * Row label for the usage refresh control; it shows an in-progress text while refreshing is true.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.AssistantUsageRefreshText(refreshing: Boolean) {
    Text(if (refreshing) "جاري التحديث…" else "تحديث الاستهلاك")
}
