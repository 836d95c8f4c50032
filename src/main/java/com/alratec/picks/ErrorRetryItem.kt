/*
 * Renders an error row inside a lazy list, made of the message from the shared error state in the
 * theme's error colour and a retry button. The three state holders belong to the caller. The
 * button writes to two of them, so any composable reading those states recomposes.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/** Mensagem de erro com botão Tentar de novo: volta ao dia de hoje e força um novo carregamento. */
internal class ErrorRetryItem(
    private val dayValue: MutableState<String>,
    private val error: MutableState<String>,
    private val refresh: MutableIntState,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // These local aliases point at the same holders the constructor received, so the click
        // lambda writes straight into the caller's state.
        val day = dayValue
        val err = error
        val ref = refresh
        Column(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Text(
                localText(err.value),
                color = MaterialTheme.colorScheme.error,
            )
            TextButton(
                onClick = {
                    day.value = LocalDate.now(matchZone).toString()
                    ref.intValue = ref.intValue + 1
                },
            ) { Text(localText("Tentar de novo")) }
        }
    }
}
