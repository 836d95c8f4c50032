/*
 * Lays out a results panel inside a column: a row of rate rings, one per labelled metric, then a
 * row of won, lost and void counts, then an optional note. When adjustment is nonzero, the note
 * shows the signed adjustment beside the calculated rate auto, in the current app language.
 * Otherwise, if there are no won or lost picks, a note says voided picks do not count.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ColumnScope.ResultsPanelContent(
    adjustment: Int,
    auto: Int,
    won: Int,
    lost: Int,
    metrics: List<Pair<String, RateMetric>>,
    voided: Int,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Every ring gets weight 1f, so the rings share the row width equally.
        metrics.forEach { (label, metric) ->
            RateRing(metric, label, Modifier.weight(1f))
        }
    }
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        PulseMetric(won.toString(), localText("رابح"), Modifier.weight(1f))
        PulseMetric(lost.toString(), localText("خاسر"), Modifier.weight(1f))
        PulseMetric(voided.toString(), localText("ملغى"), Modifier.weight(1f))
    }
    if (adjustment != 0) {
        // The shown rate was changed by an administrator; explain the calculated one.
        val sign = if (adjustment > 0) "+" else ""
        val note = if (LocalAppLanguage.current == "ar") {
            "النسبة معدّلة من الإدارة ($sign$adjustment). النسبة المحسوبة من الرابح والخاسر: $auto%. التوقعات الملغاة لا تدخل في الحساب."
        } else {
            "Rate adjusted by administrator ($sign$adjustment). Calculated win/loss rate: $auto%. Void picks are excluded."
        }
        Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    } else if (won + lost == 0) {
        Text(localText("لا توجد توقعات رابحة أو خاسرة في هذه الفترة؛ الملغاة لا تدخل في حساب النجاح."), style = MaterialTheme.typography.bodySmall)
    }
}
