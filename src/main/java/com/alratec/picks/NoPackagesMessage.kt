/*
 * Shows an empty-category message as a lazy-list item. The Arabic or English text is chosen by the
 * flag fixed at construction, and the item scope is not used.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNUSED_PARAMETER")
internal class NoPackagesMessage(
    private val arabic: Boolean,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The text colour is read from the current MaterialTheme colour scheme when this composes.
        Text(
            if (arabic) "لا توجد بكجات في هذا التصنيف حالياً" else "No packages in this category yet",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

}
