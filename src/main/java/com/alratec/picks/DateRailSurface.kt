/*
 * Wraps the date rail body in a full-width card with rounded corners, a strong shadow and a thin,
 * partly transparent primary-colored border. It keeps no state of its own: every constructor value
 * goes unchanged to PicksDateRailBody. The month and calendar-visibility holders are handed over
 * as the same MutableState objects, so any write made through them reaches the caller too.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.util.Locale

internal data class DateRailSurface(
    private val month: MutableState<LocalDate>,
    private val locale: Locale,
    private val language: String,
    private val selected: LocalDate,
    private val onSelect: (LocalDate) -> Unit,
    private val showCalendar: MutableState<Boolean>,
    private val counts: Map<LocalDate, Int>,
    private val today: LocalDate
) {
    /**
     * The operator lets a caller draw the card by calling an instance like a function, as in
     * DateRailSurface(...)().
     */
    @Composable operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(25.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 18.dp,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.55f))
        ) {
            // The arguments are passed by name in the same order as the fields.
            PicksDateRailBody(
                month = month,
                locale = locale,
                language = language,
                selected = selected,
                onSelect = onSelect,
                showCalendar = showCalendar,
                counts = counts,
                today = today
            )
        }
    }
}
