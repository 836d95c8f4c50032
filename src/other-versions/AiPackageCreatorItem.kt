/*
 * Renders one fixture of a lazy list as a clickable card whose fill and border show whether the
 * fixture's id is in the selected set. The click handler is an AiPackageCreatorItemClick built
 * from the fixture and the shared callbacks and state. It is remembered so that recompositions
 * reuse it. The same inputs, plus the computed selection flag, go to the inner content, so the
 * card and its content use one selection snapshot.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class AiPackageCreatorItem(
    private val items: List<AiPackageFixture>,
    private val selected: Set<Long>,
    private val createdId: Long?,
    private val onSelectedIdsChange: (List<Long>) -> Unit,
    private val selectedIds: List<Long>,
    private val onRequestIdChange:(Long) -> Unit,
    private val working:MutableState<Boolean>,
    private val maxMatches: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be less than items.size, otherwise the lookup throws.
        val fixture = items[index]
        // Membership is checked in the selected set, not in selectedIds, so styling follows that
        // set.
        val isSelected = fixture.id in selected
        // The click handler is rebuilt only when one of its inputs changes.
        val onClick = remember(createdId, onSelectedIdsChange, selected, selectedIds, onRequestIdChange, fixture) {
            AiPackageCreatorItemClick(
                fixture,
                createdId,
                onSelectedIdsChange,
                selected,
                selectedIds,
                onRequestIdChange,
                working,
                maxMatches,
            )
        }
        // A selected card gets a gold fill at 10% alpha and a 2.dp gold border. Any other card
        // gets the surface colour and a 1.dp outline at 30% alpha.
        Surface(
                        onClick = onClick,
                        shape  = RoundedCornerShape(13.dp),
                        color  = if (isSelected) aiGold.copy(alpha = 0.10f) else MaterialTheme.colorScheme.surface,
                        border = BorderStroke(
                            width = (if (isSelected) 2 else 1).dp,
                            color = if (isSelected) aiGold else MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
                        ),
        ) {
            AiPackageCreatorItemContent(
                isSelected = isSelected,
                createdId = createdId,
                onSelectedIdsChange = onSelectedIdsChange,
                selected = selected,
                selectedIds = selectedIds,
                onRequestIdChange = onRequestIdChange,
                fixture = fixture,
                working = working,
                maxMatches = maxMatches
            )
        }
    }
}
