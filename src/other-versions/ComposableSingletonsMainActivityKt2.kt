/*
 * Holds one shared composable label for a retry action, reused rather than rebuilt per
 * composition.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKt2 {
    @JvmField
    val lambda1: @Composable (RowScope.() -> Unit) = ComposableLambda(-537984261, false) {
        Text(text = localText("إعادة المحاولة"))
    }
}
