/*
 * Holds one shared composable block that renders OctopusApp without arguments.
 */
package com.alratec.picks

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKt1 {
    @JvmField
    val lambda1: @Composable (() -> Unit) = ComposableLambda(348190434, false) {
        OctopusApp()
    }
}
