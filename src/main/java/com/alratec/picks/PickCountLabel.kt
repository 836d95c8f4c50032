/*
 * Renders a one-line summary of a pick list, showing how many distinct events it covers and how
 * many picks it holds, in the theme's primary colour.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PickCountLabel(
    private val list: List<Pick>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Duplicate event_id values count once, so picks on events 7, 7 and 9 give 2 events and 3
        // picks.
        val eventsCount = list.map { pick -> pick.event_id }.distinct().size
        Text(
            "$eventsCount ${localText("مباراة")} · ${list.size} ${localText("توصية")}",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
