/*
 * Decides whether a pull-to-refresh indicator should appear at the top centre of a box, and fades
 * it in or out. It reads the pull distance from PullToRefreshState and three caller-owned states,
 * then hands them to RemoteRefreshContent for drawing.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class RemotePullToRefreshContent(
    private val pullState: PullToRefreshState,
    private val manualRefresh: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val refreshResult: MutableState<String?>,
) {
    @Composable
    fun BoxScope.invoke() {
        // Clamps the pull: an overscroll fraction of 1.4 becomes 1, and any negative value becomes
        // 0.
        val fraction = pullState.distanceFraction.coerceIn(0f, 1f)
        // Since && binds tighter than ||, the indicator shows during a pull, during a manual
        // refresh that is loading, or while any refresh result is set.
        val showIndicator = fraction > 0f ||
            remoteManualRefresh(manualRefresh) && remoteLoading(loading) ||
            remoteRefreshResult(refreshResult) != null
        AnimatedVisibility(
            visible = showIndicator,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(tween(110)),
            exit = fadeOut(tween(280)),
            content = { with(RemoteRefreshContent(fraction, manualRefresh, loading, refreshResult)) { invoke() } },
        )
    }
}
