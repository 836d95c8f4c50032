/*
 * Renders one owned package from a lazy list as a rounded card with a gold border. Tapping the
 * card stores that package's package_id in packageDetailsId, the state shared with whatever shows
 * package details. Packages.AiTrialPackageCardContent draws the card body.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.AiTrialPackageItem(
    items: List<AiPackageMine>,
    i: Int,
    packageDetailsId: MutableState<String?>,
) {
    // i must be a valid index into items, or this lookup throws.
    val mine = items[i]
    // The click handler is remembered with the state holder and the item as keys, so a position
    // that starts showing a different package gets a new lambda.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(
            onClick = remember(packageDetailsId, mine) {
                {
                    packageDetailsId.value = mine.package_id
                }
            },
        ),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, assistantGold.copy(alpha = .45f)),
    ) {
        Packages.AiTrialPackageCardContent(mine)
    }
}
