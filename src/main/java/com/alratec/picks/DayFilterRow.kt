/*
 * Renders a horizontally scrollable row of filter chips, one for each entry in days, and marks the
 * chip equal to selectedDay as selected. Tapping a different date writes that date's string form
 * into the shared selectedDayValue state and clears restorePending. It then scrolls the shared
 * listState back to its first item on the given scope, while tapping the chip that is already
 * selected changes nothing.
 */
package com.alratec.picks

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale

@Composable
internal fun DayFilterRow(
    days: List<LocalDate>,
    selectedDay: LocalDate,
    selectedDayValue: MutableState<String>,
    restorePending: MutableState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    today: LocalDate,
    dayLocale: Locale
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        days.forEach { date ->
            val selected = date == selectedDay
            // The click lambda is remembered with the date and the state holders as keys, so each
            // chip keeps the same callback across recompositions until one of those changes.
            val onClick: () -> Unit = remember(selectedDayValue, date, restorePending, scope, listState) {
                {
                    // The check compares string forms because selectedDayValue stores the day as
                    // text, and equal text means this day is already chosen.
                    if (selectedDayValue.value != date.toString()) {
                        selectedDayValue.value = date.toString()
                        // Only a real day change clears restorePending and launches the scroll to
                        // item 0, and both happen after the new value is written.
                        restorePending.value = false
                        scope.launch {
                            listState.scrollToItem(0)
                        }
                    }
                }
            }
            FilterChip(
                selected = selected,
                onClick = onClick,
                label = { DayLabel(date, today, dayLocale)() }
            )
        }
    }
}
