/*
 * Renders a column of grouped picks as one bordered card per match, for use as the content of an
 * animated visibility block. For each entry in the map it keeps a per-match expanded flag, picks a
 * dark or light palette from the theme background, and animates the border colour and a press
 * scale. The card body is delegated to pickTreeItemContent, which receives the shared expanded
 * state, interaction source and all callbacks.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

/**
 * Implements the composable function type, so an instance can be passed wherever a composable
 * lambda over AnimatedVisibilityScope is expected.
 */
class PickTreeItemsVisibilityContent(
    private val matches: Map<Long, List<Pick>>,
    private val expandedInitially: Boolean,
    private val onSave: (Pick, (Boolean) -> Unit) -> Unit,
    private val onPreview: (Pick) -> Unit,
    private val onUpgrade: () -> Unit,
    private val onOpen: (Pick) -> Unit,
    private val revealPickId: Long?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One card per match; the first pick of the match stands for the group.
            matches.forEach { (matchId, matchPicks) ->
                val representative = matchPicks.first()
                // Keyed by matchId, so the flag survives recomposition for the same match and
                // restarts from expandedInitially when a different match lands here; the
                // constructor value is read only when the state is created.
                val expandedState = remember(matchId) { mutableStateOf(expandedInitially) }
                // Luminance below 0.5 counts as a dark theme, so a background of 0.1 gets the
                // darker palette. This is a var because an expanded card replaces it below.
                var targetBorder = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) Color(0xFF355468) else Color(0xFFB7CDD5)
                val containerColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) Color(0xFF142633) else Color(0xFFE7F0F3)
                if (expandedState.value) {
                    targetBorder = MaterialTheme.colorScheme.primary.copy(alpha = 0.65f)
                }
                // Colour changes fade over 180 ms instead of snapping when expansion toggles.
                val border = animateColorAsState(targetValue = targetBorder, animationSpec = tween(180), label = "match border")
                val interactionSource = remember { MutableInteractionSource() }
                // The press is read from the same interaction source handed to the card body, so
                // pressing inside it shrinks the card to 98.5% over 120 ms.
                val scaleState = animateFloatAsState(targetValue = (if (interactionSource.collectIsPressedAsState().value) 0.985f else 1f), animationSpec = tween(120), label = "match press")

                Surface(
                    shape = RoundedCornerShape(15.dp),
                    color = containerColor,
                    border = BorderStroke(1.dp, border.value),
                ) {
                    pickTreeItemContent(
                        scaleState = scaleState,
                        interactionSource = interactionSource,
                        expandedState = expandedState,
                        representative = representative,
                        matchPicks = matchPicks,
                        onSave = onSave,
                        onPreview = onPreview,
                        onUpgrade = onUpgrade,
                        onOpen = onOpen,
                        revealPickId = revealPickId,
                    )
                }
            }
        }
    }
}
