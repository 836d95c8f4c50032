/*
 * Renders a text button whose click sets the shared previewPick state to null.
 */
package com.alratec.picks

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun previewPickButton(previewPick: MutableState<Pick?>) {
    TextButton(onClick = { previewPick.value = null }) { Text("إعلان …") }
}
