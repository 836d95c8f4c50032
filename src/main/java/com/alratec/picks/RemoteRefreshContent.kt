/*
 * Draws the refresh indicator inside the animated visibility block by passing RefreshProgressBar
 * an active flag, the current result and the pull fraction.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RemoteRefreshContent(
    private val fraction: Float,
    private val manualRefresh: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val refreshResult: MutableState<String?>,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Active means a manual refresh is both requested and loading, so background loads do not
        // drive the bar.
        RefreshProgressBar(
            remoteManualRefresh(manualRefresh) && remoteLoading(loading),
            remoteRefreshResult(refreshResult),
            fraction,
        )
    }
}
