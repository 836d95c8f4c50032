/*
 * Sends a purchase request through the repository and writes the outcome into caller-owned Compose
 * states: the created order on success, an Arabic error message otherwise. pending is cleared in
 * finally on every path, including the early return and thrown exceptions.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

internal suspend fun submitPurchase(repo: OctopusRepository, product: StoreProduct, sandbox: Boolean, clientId: String, selected: MutableState<String>, reference: MutableState<String>, note: MutableState<String>, completed: MutableState<StoreOrder?>, error: MutableState<String>, pending: MutableState<Boolean>) {
    try {
        val currencyCode = selected.value
        // Sandbox orders use a generated reference instead of the entered transfer reference.
        val transferReference = if (sandbox) "SANDBOX-$clientId" else reference.value.trim()
        val customerNote = note.value
        val result = repo.purchaseItem(product, currencyCode, transferReference, customerNote, clientId)
        val order = result.order
        // Success needs both ok and a non-null order; ok with a null order still gets the generic
        // error.
        if (result.ok && order != null) { completed.value = order; return }
        error.value = "تعذر تسجيل طلب الشراء."
    } catch (requestError: Exception) {
        // An AppError supplies its own Arabic message; any other exception gets a retry prompt.
        error.value = (requestError as? AppError)?.messageAr ?: "تعذر إرسال الطلب. حاول مجدداً."
    } finally { pending.value = false }
}
