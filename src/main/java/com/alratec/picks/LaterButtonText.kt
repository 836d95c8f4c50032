/*
 * Shows the postpone button's label, in Arabic or English depending on the flag.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.LaterButtonText(arabic: Boolean) = Text(if (arabic) "لاحقاً" else "Later")
