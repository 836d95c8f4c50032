/*
 * Shows the current error text as a lazy-list item in the theme's error color, passing it through
 * localText before display.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AiTrialErrorItem(
    private val error: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(localText(error.value), color = MaterialTheme.colorScheme.error)
    }
}
