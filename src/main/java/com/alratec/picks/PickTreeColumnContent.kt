/*
 * Renders the picks in `match` as a padded column with 10 dp gaps, one PickItem per pick. The
 * class stores the list, the four callbacks and the reveal id, and calling it as a composable
 * passes them on unchanged.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PickTreeColumnContent(
    private val match: List<Pick>,
    private val onSave: (Pick, (Boolean) -> Unit) -> Unit,
    private val onPreview: (Pick) -> Unit,
    private val onUpgrade: () -> Unit,
    private val onOpen: (Pick) -> Unit,
    private val revealPickId: Long?
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(start = 13.dp, end = 13.dp, bottom = 13.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Items appear in list order, and an empty list draws an empty column.
            for (pick in match) {
                // Every item gets the same callbacks and revealPickId, so any matching of the id
                // against a pick happens inside PickItem.
                PickItem(pick, onSave, onPreview, onUpgrade, onOpen, revealPickId)
            }
        }
    }
}
