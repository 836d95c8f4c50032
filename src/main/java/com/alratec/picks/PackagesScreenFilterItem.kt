/*
 * Shows the audience-filter row as a lazy-list item. It fades the row with a shared opacity state
 * and writes the chosen filter back into the shared filter state, so anything reading that state
 * sees the change.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Suppress("UNUSED_PARAMETER")
internal class PackagesScreenFilterItem(
    private val fullFilterOpacity: State<Float>,
    private val filterCounts: Map<String, Int>,
    private val filter: MutableState<String>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Alpha is read inside the graphicsLayer block, so opacity changes update the layer
        // instead of the column's contents.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = fullFilterOpacity.value },
        ) {
            // A selection replaces the whole filter value. Counts are passed on unchanged.
            ContentAudienceFilters(
                selected = filter.value,
                counts = filterCounts,
                onSelect = { filter.value = it },
            )
        }
    }

}
