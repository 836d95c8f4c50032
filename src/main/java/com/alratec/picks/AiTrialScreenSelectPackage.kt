/*
 * A function object that, when invoked, writes its package's id into the shared packageDetailsId
 * state.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

private class AiTrialScreenSelectPackage(private val p: com.alratec.picks.AiPackageMine, private val packageDetailsId: MutableState<Long?>) : () -> Unit {
    override fun invoke() {
        packageDetailsId.value = p.id
    }
}
