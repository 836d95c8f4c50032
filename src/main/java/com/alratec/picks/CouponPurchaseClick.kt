/*
 * Handles a coupon card's purchase click by routing to "account" or by recording the package as a
 * pending purchase.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

@Suppress("UNUSED_PARAMETER")
internal class CouponPurchaseClick(
    private val repository: OctopusRepository,
    private val navigate: (String) -> Unit,
    private val pickPackage: PickPackage,
    private val pendingPurchase: MutableState<StoreProduct?>,
) : () -> Unit {
    // Without a session token the user is sent to the account screen first
    override fun invoke() {
        // Nothing is bought here: the shared state only receives a "package" StoreProduct carrying
        // this package's id.
        if (repository.session.token == null) navigate("account") else pendingPurchase.value =
            StoreProduct("package", pickPackage.id)
    }

}
