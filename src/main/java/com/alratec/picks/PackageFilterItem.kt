/*
 * Renders a two-row filter panel inside a lazy list item and writes each choice straight into two
 * caller-owned MutableState strings. The first row sets the source filter to "all", "admin" or
 * "ai". The second row sets the risk filter and is composed only while the source is not "admin".
 * Labels follow the arabic flag, but the stored values are always the fixed English keys.
 */
package com.alratec.picks

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reading both states' values here makes the chips recompose whenever the caller or a chip changes
 * them.
 */
@Composable
internal fun LazyItemScope.PackageFilterItem(
    arabic: Boolean,
    sourceFilter: MutableState<String>,
    riskFilter: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            if (arabic) "مصدر البكج" else "Package origin",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each chip gets weight 1f, so the three source chips split the row width equally; the
            // "ai" label is the same in both languages.
            listOf(
                "all" to (if (arabic) "الكل" else "All"),
                "admin" to (if (arabic) "الإدارة" else "Admin"),
                "ai" to "✦ AI"
            ).forEach { (value, label) ->
                FilterChip(
                    selected = sourceFilter.value == value,
                    onClick = {
                        sourceFilter.value = value
                        // Admin packages have no risk level, so the risk filter is reset
                        if (value == "admin") {
                            riskFilter.value = "all"
                        }
                    },
                    label = { Text(label) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // The risk row disappears once the source is "admin"; the reset to "all" comes only from
        // the chip click above.
        if (sourceFilter.value != "admin") {
            // These chips have no weight, so they keep their natural width and the row scrolls
            // when the four labels overflow the screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
            // A chip shows as selected only when riskFilter holds its key, so any value outside
            // these four leaves no chip selected.
            listOf(
                "all" to (if (arabic) "كل المخاطر" else "All risks"),
                "low" to (if (arabic) "منخفضة" else "Low"),
                "medium" to (if (arabic) "متوسطة" else "Medium"),
                "high" to (if (arabic) "مرتفعة" else "High")
            ).forEach { (value, label) ->
                FilterChip(
                    selected = riskFilter.value == value,
                    onClick = { riskFilter.value = value },
                    label = { Text(label) }
                )
            }
            }
        }
    }
}
