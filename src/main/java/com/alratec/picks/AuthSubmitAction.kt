package com.alratec.picks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Action that runs the auth request for the shown mode in the given scope. */
class AuthSubmitAction(
    private val shownMode: String,
    private val scope: CoroutineScope,
    private val email: MutableState<String>,
    private val success: MutableState<String>,
    private val pass: MutableState<String>,
    private val confirm: MutableState<String>,
    private val error: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val vm: AppViewModel,
) : () -> Unit {
  /**
   * Launches and returns at once; busy is not set here, and submitAuth's finally clears it when
   * the request ends.
   */
  override fun invoke() {
    scope.launch { submitAuth(shownMode, vm, email, success, pass, confirm, error, busy) }
    }
}
