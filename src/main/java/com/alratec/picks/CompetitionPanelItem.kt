package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Competition summary panel shown as a list item.
internal class CompetitionPanelItem(
    private val state: CompetitionResult,
) {
    /**
     * Builds a fresh CompetitionPanelContent from the state on every composition.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Panel { CompetitionPanelContent(state)() }
    }
}
