/*
 * Renders an archived round's saved leaderboard as numbered text lines, or a single fallback line
 * when the round has no saved leaderboard.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Leaderboard of an archived round, shown inside its expandable section.
internal class ArchiveRoundContent(
    private val round: ArchiveRound,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        if (round.leaderboard.isEmpty()) {
            Text(localText("لا يوجد ترتيب محفوظ لهذه الجولة."))
        }
        // Ranks follow list order and start at 1, so index 0 prints as 1; a null or blank name
        // falls back to a generic label.
        round.leaderboard.forEachIndexed { index, leader ->
            val leaderName = leader.name?.takeIf { it.isNotBlank() } ?: localText("متسابق")
            Text("${index + 1}. $leaderName — ${odds(leader.points)} ${localText("نقطة")}")
        }
    }
}
