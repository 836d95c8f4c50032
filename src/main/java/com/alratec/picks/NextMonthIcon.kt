/*
 * Shows the next-month chevron. For the language value "ar" it points left, because forward runs
 * leftward in right-to-left layouts. Any other value points right.
 */
package com.alratec.picks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal data class NextMonthIcon(private val language: String) {
    @Composable operator fun invoke() {
        Icon(if (language == "ar") Icons.Outlined.ChevronLeft else Icons.Outlined.ChevronRight, localText("الشهر التالي"))
    }
}
