/*
 * Animates a pager to a page, with a longer eased tween when the jump spans several pages.
 */
package com.alratec.picks

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

internal suspend fun scrollToPage(
    pagerState: PagerState,
    page: Int,
) {
    val distance = abs(pagerState.currentPage - page)

    pagerState.animateScrollToPage(
        page = page,
        animationSpec =
            tween(
                durationMillis = if (distance > 1) 350 else 270,
                easing = FastOutSlowInEasing,
            ),
    )
}
