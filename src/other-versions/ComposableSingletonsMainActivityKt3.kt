/*
 * Holds one shared composable that draws the outlined forward-arrow icon and gives it a localized
 * "back" description.
 */
package com.alratec.picks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKt3 {
    @JvmField
    val lambda1: @Composable (() -> Unit) = ComposableLambda(985769846, false) {
        Icon(imageVector = Icons.Outlined.ArrowForward, contentDescription = localText("رجوع"))
    }
}
