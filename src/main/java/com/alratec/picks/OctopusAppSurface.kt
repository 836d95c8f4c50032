/*
 * Fills the window with a Material surface and hosts the session screen selection, sharing one
 * view model.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class OctopusAppSurface(private val vm: AppViewModel) {
    @Composable
    fun Content() {
        Surface(Modifier.fillMaxSize()) {
            SessionContent(vm).Content()
        }
    }
}
