/*
 * Composes the coupon card for the package at an index. Its purchase callback is built once and
 * reused while the repository, navigation, pending state and package stay the same.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Suppress("UNUSED_PARAMETER")
internal class CouponItemContent(
    private val items: List<PickPackage>,
    private val repository: OctopusRepository,
    private val navigate: (String) -> Unit,
    private val pendingPurchase: MutableState<StoreProduct?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val pickPackage = items[index]
        // Remembering the callback keeps the same instance across recompositions, so CouponCard
        // does not receive a new object each time.
        val onPurchase = remember(repository, navigate, pendingPurchase, pickPackage) {
            CouponPurchaseClick(repository, navigate, pickPackage, pendingPurchase)
        }
        CouponCard(
            coupon = pickPackage,
            onSubscribe = onPurchase,
        )
    }

}
