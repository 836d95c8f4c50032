/*
 * Renders one row of a lazy list as a clickable, outlined, full-width card for the match at a
 * given index. The class captures the list, the day, the scroll state and several shared mutable
 * state holders once. It hands those same holders to both the card body and the click handler, so
 * both work on the same selection and AI-request state. Call it from inside a lazy item with an
 * index that is valid for items.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

internal class MatchItemContent(
    private val items: List<TrialMatch>,
    private val selecting: MutableState<Boolean>,
    private val aiSelected: MutableState<Set<String>>,
    private val aiRequestId: MutableState<String>,
    private val onOpen: (TrialMatch, LocalDate) -> Unit,
    private val day: LocalDate,
    private val listState: LazyListState,
    private val selectableIds: MutableState<Set<String>>,
    private val maxAiMatches: MutableIntState
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexes items directly, so an index outside its bounds throws.
        val match = items[index]
        Surface(
            onClick = { OpenMatch(match, onOpen, day, listState, selecting, selectableIds, aiSelected, maxAiMatches, aiRequestId) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(17.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.36f)),
            content = { MatchCardContent(match, aiSelected, aiRequestId, selecting, selectableIds, maxAiMatches) },
        )
    }

}
