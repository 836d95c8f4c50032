/*
 * Renders a summary card for one of the user's AI packages. It stacks four lines in a padded
 * column: a title, a line combining the leg count with risk and status labels, a note on
 * visibility, and a tap hint.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class AiTrialMineContent(
    private val mine: AiPackageMine
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(13.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // A name that is empty or only whitespace falls back to a generic package title.
            Text(
                if (mine.name.isBlank()) "بكج الذكاء الاصطناعي" else mine.name,
                fontWeight = FontWeight.Black
            )
            // Only the exact lowercase values high, medium and low get a label. Anything else,
            // including other casing, shows a dash.
            val risk = when (mine.risk_level) {
                "high" -> "مخاطرة مرتفعة"
                "medium" -> "مخاطرة متوسطة"
                "low" -> "مخاطرة منخفضة"
                else -> "—"
            }
            // Any status other than won, lost or void, including an empty or unknown value, is
            // shown as pending.
            val status = when (mine.status) {
                "won" -> "رابح"
                "lost" -> "خاسر"
                "void" -> "ملغى"
                else -> "معلق"
            }
            Text(
                "${mine.leg_count} مباريات · $risk · $status",
                color = assistantGold,
                style = MaterialTheme.typography.bodySmall
            )
            // Only the exact value private counts as unpublished. Every other visibility value is
            // described as published to other users.
            Text(
                if (mine.visibility == "private") "🔒 خاص بك — غير منشور في قسم البكجات" else "منشور في قسم البكجات للمستخدمين الآخرين",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                "اضغط لعرض جميع التوقعات والنتائج",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
