/*
 * The picks day rail: a swipeable row of day cells with their pick counts, and a calendar button
 * that opens a month grid in a dialog for days outside the row.
 */
package com.alratec.picks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
internal fun PicksDateRail(
    selected: LocalDate,
    counts: Map<LocalDate, Int>,
    onSelected: (LocalDate) -> Unit,
) {
    val language = LocalAppLanguage.current
    val locale = Locale.forLanguageTag(language)
    val today = LocalDate.now(matchZone)
    // The row spans a week back and two ahead of today; a day picked in the calendar outside that
    // span joins the row so the selection always has a cell.
    val days = remember(today, selected) { ((-7L..14L).map { today.plusDays(it) } + selected).distinct().sorted() }
    val month = remember { mutableStateOf(selected.withDayOfMonth(1)) }
    val showCalendar = remember { mutableStateOf(false) }
    val railState = rememberLazyListState()
    // Brings the selected cell into view, one cell before it left as context.
    LaunchedEffect(days, selected) { railState.animateScrollToItem((days.indexOf(selected) - 1).coerceAtLeast(0)) }
    Row(Modifier.fillMaxWidth().padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        LazyRow(
            modifier = Modifier.weight(1f),
            state = railState,
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(
                count = days.size,
                contentType = PicksDateRailTypeLookup(PicksDateRailDefaultKey, days),
            ) { index -> PicksDateRailItemContent(days, selected, counts, onSelected, today, locale)(this, index) }
        }
        IconButton(onClick = {
            // The calendar opens on the selected day's month.
            month.value = selected.withDayOfMonth(1)
            showCalendar.value = true
        }) { Icon(Icons.Outlined.CalendarMonth, localText("افتح التقويم")) }
    }
    if (showCalendar.value) {
        Dialog(onDismissRequest = { showCalendar.value = false }) {
            DateRailSurface(month, locale, language, selected, onSelected, showCalendar, counts, today)()
        }
    }
}

/**
 * The calendar: a month header with previous and next buttons, then the weeks of the month from
 * Saturday to Friday, days of the neighbouring months filling the first and last week.
 */
@Composable
internal fun PicksDateRailBody(
    month: MutableState<LocalDate>,
    locale: Locale,
    language: String,
    selected: LocalDate,
    onSelect: (LocalDate) -> Unit,
    showCalendar: MutableState<Boolean>,
    counts: Map<LocalDate, Int>,
    today: LocalDate,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(localText("اختر يوم المباراة"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { month.value = month.value.minusMonths(1) }) { PreviousMonthIcon(language)() }
            Text(
                month.value.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale)),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            IconButton(onClick = { month.value = month.value.plusMonths(1) }) { NextMonthIcon(language)() }
        }
        // Saturday opens the week, as on the Syrian calendar. (dayOfWeek.value + 1) % 7 counts the
        // days since Saturday: 0 for Saturday, 6 for Friday.
        val first = month.value.withDayOfMonth(1)
        val lead = (first.dayOfWeek.value + 1) % 7
        val start = first.minusDays(lead.toLong())
        val weeks = (lead + month.value.lengthOfMonth() + 6) / 7
        Row(Modifier.fillMaxWidth()) {
            (0L..6L).forEach { offset ->
                Text(
                    start.plusDays(offset).format(DateTimeFormatter.ofPattern("EEEEE", locale)),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        (0 until weeks).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                (0L..6L).forEach { offset ->
                    val day = start.plusDays(week * 7L + offset)
                    // The selected day gets a tinted square; today's number is set in black weight.
                    Box(
                        Modifier.weight(1f).aspectRatio(1f).background(
                            if (day == selected) MaterialTheme.colorScheme.primary.copy(alpha = .16f) else Color.Transparent,
                            RoundedCornerShape(10.dp),
                        ),
                    ) {
                        DayCell(onSelect, day, showCalendar, day == today, counts, month)()
                    }
                }
            }
        }
        TextButton(onClick = { showCalendar.value = false }, modifier = Modifier.align(Alignment.End)) { Text(localText("إغلاق")) }
    }
}
