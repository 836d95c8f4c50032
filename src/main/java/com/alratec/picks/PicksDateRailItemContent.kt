/*
 * Draws one day card of a date rail from a lazy list index. The class holds the days, the selected
 * day, per-day pick counts, today's date and the locale. invoke reads items[index] and animates
 * the background and outline toward selected or unselected colors over 190 ms. It then stacks a
 * weekday label, the day number and a pick count. A tap passes the date to onSelect. selected is
 * fixed per instance, so the highlight moves only when the caller builds a new instance with the
 * new date.
 */
package com.alratec.picks

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class PicksDateRailItemContent(
    private val items: List<LocalDate>,
    private val selected: LocalDate,
    private val counts: Map<LocalDate, Int>,
    private val onSelect: (LocalDate) -> Unit,
    private val today: LocalDate,
    private val locale: Locale
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val date = items[index]
        // Days are matched by LocalDate equality, so only an exact match with selected is
        // highlighted.
        val isSelected = date == selected
        // A change in isSelected fades the color over 190 ms instead of switching it at once.
        val backgroundColor by animateColorAsState(
            targetValue = if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = .16f) else MaterialTheme.colorScheme.surface.copy(alpha = .70f),
            animationSpec = tween(190),
            label = "day background"
        )
        val borderColor by animateColorAsState(
            targetValue = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = .42f),
            animationSpec = tween(190),
            label = "day outline"
        )
        // A day missing from counts counts as zero, which shows the dot placeholder below.
        val picksCount = counts[date] ?: 0
        Surface(
            modifier = Modifier.width(78.dp).height(91.dp),
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
            border = BorderStroke(if (isSelected) 1.4.dp else 1.dp, borderColor)
        ) {
            // clickable comes before padding, so the full card area, padding included, takes the
            // tap.
            Column(
                modifier = Modifier.fillMaxSize().clickable { onSelect(date) }.padding(vertical = 7.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Today gets a localText label; other days show the locale's short weekday name
                // from the EEE pattern.
                Text(
                    if (date == today) localText("اليوم") else date.format(DateTimeFormatter.ofPattern("EEE", locale)),
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(date.dayOfMonth.toString(), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Black, fontFamily = latinFont, style = MaterialTheme.typography.titleLarge)
                // A positive count shows the number and a localText label, e.g. 3 picks gives "3 "
                // plus the label; zero shows a middle dot.
                Text(
                    if (picksCount > 0) "$picksCount ${localText("توصية")}" else "·",
                    color = if (picksCount > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
