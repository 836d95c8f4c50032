/*
 * Draws one day as a tappable column holding the day number and, when that day has a positive pick
 * count, a small dot below it. A tap first reports the day through onSelect and then closes the
 * calendar by writing false to showCalendar. The shared month holder decides the text color: days
 * whose month differs from the shown month get a faded variant color, and the active day is drawn
 * in the heaviest weight.
 */
package com.alratec.picks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate

internal data class DayCell(
    private val onSelect: (LocalDate) -> Unit,
    private val day: LocalDate,
    private val showCalendar: MutableState<Boolean>,
    private val active: Boolean,
    private val counts: Map<LocalDate, Int>,
    private val month: MutableState<LocalDate>
) {
    @Composable operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    onSelect(day)
                    // This runs only after onSelect has returned, so the calendar flag is still
                    // true while the selection is handled.
                    showCalendar.value = false
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the month is compared, not the year, so a March day of any year counts as
            // current while a March month is shown.
            Text(
                day.dayOfMonth.toString(),
                color = if (day.month == month.value.month) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.48f),
                fontWeight = if (active) FontWeight.Black else FontWeight.Medium,
                fontFamily = latinFont
            )
            // Dot marking days that have picks
            if ((counts[day] ?: 0) > 0) {
                // A day missing from counts is treated as zero. The 100dp corner radius on a 4dp
                // box makes the dot a circle.
                Box(Modifier.size(4.dp).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(100.dp)))
            }
        }
    }
}
