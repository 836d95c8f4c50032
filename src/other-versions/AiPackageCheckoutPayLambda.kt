/*
 * Packs the pay action's inputs into a function object that takes no arguments. These include
 * shared MutableState holders for stage, catalog, error, pending order, decline flag, transfer
 * reference and timer. Invoking it passes them all to aiPackageCheckoutOnPayClick, so anything
 * written there is seen by every holder of the same states.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Suppress("LongParameterList")
class AiPackageCheckoutPayLambda(
    private val selectedId: String?,
    private val onSelectedIdChange: (String) -> Unit,
    private val scope: CoroutineScope,
    private val stage: MutableState<Int>,
    private val paymentCatalog: MutableState<StoreCatalog?>,
    private val hasSubscription: Boolean,
    private val repository: OctopusRepository,
    private val items: List<AiPackageItem>,
    private val paymentMethod: String?,
    private val onPaymentMethodChange: (String) -> Unit,
    private val monthlyConfig: MutableState<MembershipConfig?>,
    private val error: MutableState<String?>,
    private val pendingOrderId: MutableState<Long?>,
    private val paymentDeclined: MutableState<Boolean>,
    private val transferReference: MutableState<String?>,
    private val timeLeft: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // The holders themselves are passed, not their values, so the handler works on live state
        // at click time. Plain values such as selectedId and paymentMethod stay fixed from when
        // this object was built.
        aiPackageCheckoutOnPayClick(selectedId, onSelectedIdChange, scope, stage, paymentCatalog, hasSubscription, repository, items, paymentMethod, onPaymentMethodChange, monthlyConfig, error, pendingOrderId, paymentDeclined, transferReference, timeLeft)
    }
}
