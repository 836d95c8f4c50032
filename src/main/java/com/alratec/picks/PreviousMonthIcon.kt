/*
 * Shows the previous-month chevron, mirrored for Arabic: "ar" gets the right-pointing chevron and
 * any other value the left one.
 */
package com.alratec.picks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal data class PreviousMonthIcon(private val language: String) {
    @Composable operator fun invoke() {
        Icon(if (language == "ar") Icons.Outlined.ChevronRight else Icons.Outlined.ChevronLeft, localText("الشهر السابق"))
    }
}
