/*
 * Shows the state's string, passed through localText, as error-colored text in a lazy list item,
 * recomposing when the value changes.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun LazyItemScope.HomeScreenMessage(
    msgState: MutableState<String>
) {
    Text(localText(msgState.value), color = MaterialTheme.colorScheme.error)
}
