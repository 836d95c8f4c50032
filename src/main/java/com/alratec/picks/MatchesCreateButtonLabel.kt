/*
 * Supplies the AI package button text, which switches between select and cancel wording as the
 * shared selecting state flips.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MatchesCreateButtonLabel(val selecting: MutableState<Boolean>) {
  @Composable
  operator fun invoke(row: RowScope) { Text(if (selecting.value) "إلغاء تحديد مباريات بكج AI" else "✦ حدد مباريات لصناعة بكج AI") }
}
