/*
 * Renders a horizontally scrollable row of four filter chips tied to one shared period state.
 * Tapping a chip writes that chip's key into the state, and a chip is drawn as selected when its
 * key equals the current value.
 */
package com.alratec.picks

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.collections.listOf
import kotlin.to

@Composable
internal fun LazyItemScope.PeriodFilterItem(period: MutableState<String>) {
// The state stores the key ("day", "week", "month" or "all"), never the label. A value that
// matches none of these keys leaves every chip unselected. Labels go through localText before they
// are shown.
Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("day" to "يومي", "week" to "أسبوعي", "month" to "شهري", "all" to "عام").forEach { (key, label) -> PolishedFilterChip(period.value == key, { period.value = key }, localText(label)) } }
}
