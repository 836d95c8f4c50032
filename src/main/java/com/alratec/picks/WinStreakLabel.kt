/*
 * Renders the streak from a HomeResult as a small bold text label in the latinFont family.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun winStreakLabel(h: HomeResult) {
    // The streak is inserted as-is with no check, so a streak of zero still shows the label.
    Text(
        "WIN STREAK ${h.streak} 🔥",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        style = MaterialTheme.typography.labelSmall,
        fontFamily = latinFont,
        fontWeight = FontWeight.Bold
    )
}
