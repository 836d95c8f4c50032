/*
 * Shows a waiting label followed by damascusTime applied to the reset value.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AiTrialScreenResetLabel(reset: String) {
    Text("الانتظار حتى التجديد · " + damascusTime(reset))
}
