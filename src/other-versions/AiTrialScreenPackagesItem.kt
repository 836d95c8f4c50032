/*
 * Draws the header of the user's AI packages section, a bold title with a Refresh button beside
 * it. Tapping Refresh starts a coroutine in the caller's scope that loads packages from the
 * repository and writes them into the shared myAiPackages state, which recomposes whatever reads
 * it.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ============ Packages header row ============

@Composable
fun LazyItemScope.AiTrialScreenPackagesItem(
    scope: CoroutineScope,
    repo: OctopusRepository,
    myAiPackages: MutableState<List<com.alratec.picks.AiPackageMine>>,
) {
    // Header row: title + refresh
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // weight(1f) lets the title take all the spare width, which pushes the button to the row's
        // end.
        Text("سجل بكجاتي AI", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        TextButton(onClick = {
            // On failure the current list is kept
            scope.launch {
                // The fallback is read after the call ends, so a list written in the meantime is
                // kept.
                myAiPackages.value = runCatching { repo.aiPackagesMine().packages }.getOrDefault(myAiPackages.value)
            }
        }) { Text("Refresh", maxLines = 1, softWrap = false) }
    }
}
