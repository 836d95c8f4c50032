/*
 * Draws the header of the results list: a heading with a reload button, then a panel of success
 * rates. The caller passes in counts and percentages that are already computed, and this item only
 * formats them. It hands adjustment, won and lost to RateRing and the metric pairs to
 * RateMetricsGrid.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.Pair

@Composable
internal fun LazyItemScope.ResultsHeaderItem(
    reload: () -> Unit,
    adjustment: Int,
    auto: Int,
    won: Int,
    lost: Int,
    metrics: List<Pair<String, RateMetric>>,
    voidCount: Int
) {
Column(Modifier.padding(start = 16.dp, top = 17.dp, end = 16.dp, bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        SectionHeading("OCTOPUS PICKS", localText("سجل النتائج"), modifier = Modifier.weight(1f))
        // Tapping calls reload directly. This item holds no state of its own, so a refresh shows
        // up only through new arguments.
        TextButton(onClick = reload) { Text("تحديث") }
    }
Panel(localText("نسب النجاح")) { Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
    // The ring receives adjustment, not auto, along with the win and loss counts.
    RateRing(adjustment, won, lost)
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(7.dp), horizontalAlignment = Alignment.Start) {
        Text("كل التوقعات بعد التحليل: $adjustment%")
        Text("الأسواق التي اختارها المحلل: $auto%")
        // voidCount appears only in this line; RateRing and its percentage never receive it.
        Text(text = "ربح: $won | خسارة: $lost | غير محسوم: $voidCount", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
 RateMetricsGrid(metrics) }
 }
}
