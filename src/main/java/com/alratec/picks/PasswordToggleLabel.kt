/*
 * Gives the password toggle button its text, which flips between the hide and show labels as the
 * shared visible state changes.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.PasswordToggleLabel(visible: MutableState<Boolean>) {
    Text(localText(if (visible.value) "إخفاء" else "إظهار"))
}
