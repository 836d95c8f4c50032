/*
 * Shows the current text of a shared message state in the theme's error color, after passing it
 * through localText, and recomposes whenever msg.value changes.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ResultsMessageItem(msg: MutableState<String>) {
// This item only reads msg; setting or clearing it is left to whoever owns the state.
Text(localText(msg.value), modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
}
