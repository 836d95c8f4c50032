/*
 * Shows the history button's one-line label, picking one of two fixed texts by whether the package
 * history is open.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.HistoryButtonLabel(showMyAiPackages: MutableState<Boolean>) {
    Text(text = if (showMyAiPackages.value) "إخفاء السجل" else "سجل بكجاتي", maxLines = 1)
}
