package com.alratec.picks

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a sliding highlight pill behind a transparent navigation bar, one equal-width segment per
 * main page.
 */
@Composable
fun AppShellContent(
    pagerState: PagerState,
    page: MutableState<String>,
    goMain: (String) -> Unit
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Each main page gets an equal slice; e.g. 360dp width with 4 pages gives 90dp segments.
        val segmentWidth = maxWidth / mainPages.size
        // Follow the selected page, or the pager position when the page is not a main tab
        val selectedIndex = mainPages.indexOf(page.value).takeIf { it >= 0 } ?: pagerState.currentPage
        // Slides the pill over 220 ms to its segment's left edge; e.g. index 2 with 90dp segments
        // targets 180dp.
        val offset by animateDpAsState(
            targetValue = segmentWidth * selectedIndex,
            animationSpec = tween(220),
            label = "navigation pill"
        )
        // Drawn before the NavigationBar so it sits behind the items. The 7dp side padding keeps a
        // gap between neighbouring segments.
        Box(
            Modifier
                .offset(x = offset)
                .width(segmentWidth)
                .padding(start = 7.dp, top = 12.dp, end = 7.dp)
                .height(36.dp)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f), RoundedCornerShape(22.dp))
        )
        // The container is fully transparent so the pill behind stays visible.
        NavigationBar(containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0f)) {
            mainPages.forEach { key ->
                val selected = page.value == key
                // The built-in indicator is transparent so it does not double up with the pill.
                NavigationBarItem(
                    selected = selected,
                    onClick = { goMain(key) },
                    icon = { NavItemIcon(key) },
                    label = { NavItemLabel(key) },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = MaterialTheme.colorScheme.primary,
                        selectedTextColor = MaterialTheme.colorScheme.primary,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
    }
}
