/*
 * Shows a row's single text label, choosing one of two fixed strings by the arabic flag.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class PackagesScreenRefreshLabel(
    private val arabic: Boolean,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(if (arabic) "تحديث" else "Refresh")
    }
}
