/*
 * Draws the picks list's sticky header: a horizontally scrolling row of three filter chips above a
 * date rail. Both write into MutableState owned by the caller: a chip sets filter to "all",
 * "standard" or "free", and the rail sets selectedDay, so whatever reads those states recomposes
 * with the new choice. The per-day counts map goes to the rail unchanged.
 */
package com.alratec.picks

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import java.time.LocalDate

internal class PicksFilterHeader(
    private val counts: Map<LocalDate, Int>,
    private val filter: MutableState<String>,
    private val selectedDay: MutableState<LocalDate>,
) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background.copy(alpha = .98f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A background luminance below 0.5 counts as a dark theme, which selects the
                // lighter colour of each pair below.
                val dark = MaterialTheme.colorScheme.background.luminance() < .5f
                listOf("all" to "كل التوصيات", "standard" to "PREMIUM ✦", "free" to "التوصيات المجانية").forEach { (value, label) ->
                    val premiumGold = Color(if (dark) 0xFFD5B06D else 0xFF8C652D)
                    val freeGold = Color(if (dark) 0xFF85C6DB else 0xFF276B82)
                    // The "all" chip has no dedicated shade, so it uses the theme's primary
                    // colour.
                    val active = when (value) {
                        "standard" -> premiumGold
                        "free" -> freeGold
                        else -> MaterialTheme.colorScheme.primary
                    }
                    // A chip shows as selected only when filter equals its value exactly; clicking
                    // stores that value, so while filter holds one of the three keys, exactly one
                    // chip is selected.
                    PolishedFilterChip(
                        selected = filter.value == value,
                        onClick = { filter.value = value },
                        label = localText(label),
                        selectedColor = active
                    )
                }
            }
            val day = selectedDay.value
            PicksDateRail(
                selected = day,
                counts = counts,
                onSelected = { selectedDay.value = it }
            )
        }
    }
}
