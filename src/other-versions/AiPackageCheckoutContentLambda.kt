/*
 * Wraps the checkout screen's data and callbacks as fields, so the object can be passed where a
 * (Composer, Int) -> Unit is expected. Each call hands everything to aiPackageCheckoutContent.
 */
package com.alratec.picks

import androidx.compose.runtime.Composer

@Suppress("LongParameterList")
class AiPackageCheckoutContentLambda(
    private val repository: OctopusRepository,
    private val items: List<AiPackageItem>,
    private val selectedId: String?,
    private val onSelectedIdChange: (String) -> Unit,
    private val paymentMethod: String?,
    private val onPaymentMethodChange: (String) -> Unit,
    private val createdId: Long?,
    private val onCreated: (Long) -> Unit,
    private val onDone: () -> Unit,
    private val onClose: () -> Unit,
    private val onChange: (String) -> Unit,
    private val hasSubscription: Boolean,
    private val onBack: () -> Unit,
    private val stage: Int,
    private val pageIndex: Int,
    private val maxSteps: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Fields go out in declaration order, followed by the caller's composer and integer.
        // Reordering the constructor without changing this call would silently swap same-typed
        // arguments such as the () -> Unit callbacks.
        aiPackageCheckoutContent(repository, items, selectedId, onSelectedIdChange, paymentMethod, onPaymentMethodChange, createdId, onCreated, onDone, onClose, onChange, hasSubscription, onBack, stage, pageIndex, maxSteps, p1, p2)
    }
}
