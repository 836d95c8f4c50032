/*
 * Builds the full-width outlined button that drives AI package selection. Selecting, the chosen
 * list, checkout and the request and created ids are MutableState held by the caller, and the
 * label reads the same selecting state.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** AI package button: without an account it starts package creation; otherwise it
  * toggles match selection, clearing the selection and checkout state when turned off. */
internal class MatchesCreateButtonItem(val hasAccount: Boolean, val onCreatePackage: () -> Unit, val selecting: MutableState<Boolean>, val aiSelected: MutableState<ArrayList<Long>>, val checkout: MutableState<Boolean>, val aiRequestId: MutableState<String?>, val aiCreatedId: MutableState<Long?>) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    // Keyed on every input, so the click lambda is rebuilt only when one of these references
    // changes.
    val onClick = remember(hasAccount, onCreatePackage, selecting, aiSelected, checkout, aiRequestId, aiCreatedId) {
      {
        if (!hasAccount) onCreatePackage()
        else {
          // Flips first, then the next line reads the new value, so only turning selection off
          // resets the state, starting a later selection from an empty list with null ids.
          selecting.value = !selecting.value
          if (!selecting.value) { aiSelected.value = ArrayList(); checkout.value = false; aiRequestId.value = null; aiCreatedId.value = null }
        }
      }
    }
    val label = MatchesCreateButtonLabel(selecting)
    OutlinedButton(
      onClick = onClick,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    ) { label(this) }
  }
}
