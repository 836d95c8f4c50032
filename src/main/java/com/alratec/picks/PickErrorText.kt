/*
 * Shows an error message in the theme's error colour inside a lazy list item; msg.value is read
 * during composition, so the text recomposes whenever the caller changes that shared state.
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

internal class PickErrorText(
    private val msg: MutableState<String>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        Text(
            localText(msg.value),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.error
        )
    }
}
