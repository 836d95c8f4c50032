/*
 * Places two equal-width outlined buttons in one row of a lazy list item, each flipping a
 * visibility flag that the caller owns. The first flips the usage flag. The second flips the
 * history flag and, only when that flip opens the history, starts a coroutine in the given scope
 * that fills myAiPackages through the repository. Both labels read the same flags, so they change
 * text on the next recomposition.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.AiTrialButtonRow(
    showUsage: MutableState<Boolean>,
    showMyAiPackages: MutableState<Boolean>,
    scope: CoroutineScope,
    repository: OctopusRepository,
    myAiPackages: MutableState<List<AiPackageMine>>
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
        OutlinedButton(onClick = { showUsage.value = !showUsage.value }, modifier = Modifier.weight(1f)) {
            UsageButtonLabel(showUsage)
        }
        OutlinedButton(
            onClick = {
                showMyAiPackages.value = !showMyAiPackages.value
                // Load the package history only when the list is being opened
                if (showMyAiPackages.value) {
                    // Each reopening starts a new load, so the history is fetched again every time
                    // it is shown.
                    scope.launch { loadMyAiPackages(repository, myAiPackages) }
                }
            },
            modifier = Modifier.weight(1f)
        ) {
            HistoryButtonLabel(showMyAiPackages)
        }
    }
}
