/*
 * Loads the store catalog and membership config for the payment stage. It then keeps the selected
 * method only if it is enabled and either has an "ai_package" amount or uses SYP; otherwise it
 * picks the first such method.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

@Suppress("LongParameterList")
internal suspend fun loadPaymentData(
    hasSubscription: Boolean,
    repo: OctopusRepository,
    stage: MutableIntState,
    paymentCatalog: MutableState<StoreCatalog?>,
    monthlyConfig: MutableState<MembershipConfig?>,
    paymentMethod: MutableState<String?>,
    error: MutableState<String?>,
) {
    // Loads nothing unless stage is 1 and the user has no subscription.
    if (stage.intValue != 1 || hasSubscription) return
    try {
        paymentCatalog.value = repo.storeCatalog()
        // A membership failure only leaves the config null; it does not abort the catalog load.
        monthlyConfig.value = runCatching { repo.membership().config }.getOrNull()
        // Keep the chosen method if it can pay for the AI package, else fall back to the first one that can.
        val aiMethod = paymentCatalog.value?.let { cat ->
            cat.methods?.any {
                it.id == paymentMethod.value && it.enabled && (it.amounts.containsKey("ai_package") || it.currency == "SYP")
            } == true
        } == true
        if (!aiMethod) {
            val fallback = paymentCatalog.value?.methods?.firstOrNull { m ->
                m.enabled && (m.amounts.containsKey("ai_package") || m.currency == "SYP")
            }?.id
            paymentMethod.value = fallback ?: ""
        }
    } catch (e: Exception) {
        // When the catalog call fails, the method check is skipped, and the error shows the
        // AppError's messageAr or a fixed fallback message.
        error.value = (e as? AppError)?.messageAr ?: "تعذر تحميل وسائل الدفع."
    }
}
