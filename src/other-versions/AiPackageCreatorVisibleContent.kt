/*
 * Draws an elevated panel in the theme's background colour and fills it with the creator's surface
 * content. The selected ids and the shared mutable match limit are passed straight through, so the
 * content can read and change that limit.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.dp

private class AiPackageCreatorVisibleContent(
    private val selected: Set<Long>,
    private val maxMatches: MutableIntState,
) {
    @Composable
    operator fun invoke(
        visibleScope: AnimatedVisibilityScope,
    ) {
        val selected = selected
        val maxMatches = maxMatches
        // The shadow from a 5.dp elevation is what sets this panel apart, because it shares the
        // background colour.
        Surface(
                        color  = MaterialTheme.colorScheme.background,
                        shadowElevation = 5.dp,
        ) {
            AiPackageCreatorSurfaceContent(
                selected,
                maxMatches,
            )
        }
    }
}
