/*
 * Shows a "view content" label once redeemed is true and a close label otherwise, reading the
 * shared state on each recomposition.
 */
package com.alratec.picks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun PurchaseCloseLabel(redeemed: MutableState<Boolean>) {
    Text(if (redeemed.value) "عرض المحتوى" else "إغلاق", fontWeight = FontWeight.Bold)
}
