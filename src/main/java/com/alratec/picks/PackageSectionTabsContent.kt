/*
 * Draws a two-part toggle inside a BoxWithConstraints: a see-through highlight box slides under
 * whichever half is selected, and a row of equal-width labels sits on top of it. The packages flag
 * decides which side is selected. Tapping index 1 calls onPackages and any other index calls
 * onSingle, so the caller owns the state and recomposes with a new flag.
 */
package com.alratec.picks

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class PackageSectionTabsContent(
    private val packages: Boolean,
    private val labels: List<String>,
    private val onPackages: () -> Unit,
    private val onSingle: () -> Unit,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Each segment is half the available width. For example, a maxWidth of 320.dp gives
        // 160.dp, so the indicator covers exactly one segment.
        val half = boxScope.maxWidth / 2
        // The indicator moves its x offset over 300 ms, to 0.dp for the first segment and to half
        // for the second, which matches the index-1 rule below.
        val offset by animateDpAsState(
            targetValue = if (packages) half else 0.dp,
            animationSpec = tween(300, 0, FastOutSlowInEasing),
            label = "package-tab-indicator",
        )
        // This box is drawn before the Row so the labels paint over the highlight, and it uses the
        // same 14.dp corner shape as the segments' click clip.
        Box(
            Modifier
                .offset(x = offset)
                .width(half)
                .fillMaxHeight()
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f))
                .border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.72f)), RoundedCornerShape(14.dp)),
        )
        Row(Modifier.fillMaxSize()) {
            labels.forEachIndexed { index, label ->
                val selected = if (index == 1) packages else !packages
                val color by animateColorAsState(
                    targetValue = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    animationSpec = tween(220),
                    label = "package-tab-ink",
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(onClick = if (index == 1) onPackages else onSingle),
                    contentAlignment = Alignment.Center,
                ) {
                    // Selected text is bold in the animated primary colour, and unselected text
                    // uses medium weight.
                    Text(label, color = color, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}
