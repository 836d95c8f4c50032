/*
 * Checks the paid AI orders every eight seconds until the pending order is fulfilled with a
 * package id or is rejected. On fulfilment, the id goes to onCreatedIdChange. On rejection, it
 * sets an error, flags the payment as declined, and clears the pending id, request id and transfer
 * reference.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Suppress("LongParameterList")
internal suspend fun pollPendingOrder(
    createdId: Long?,
    repo: OctopusRepository,
    onCreatedIdChange: (Long) -> Unit,
    onRequestIdChange: (String?) -> Unit,
    pendingOrderId: MutableState<Long?>,
    error: MutableState<String?>,
    paymentDeclined: MutableState<Boolean>,
    transferReference: MutableState<String>,
) {
    // Polling needs a pending order and stops being useful once a package id exists.
    if (pendingOrderId.value == null || createdId != null) return
    while (true) {
        try {
            val order = repo.paidAiOrders().orders.firstOrNull {
                pendingOrderId.value?.let { id -> it.id == id } == true
            }
            if (order?.status == "fulfilled" && order.package_id != null) {
                onCreatedIdChange(order.package_id ?: 0L)
                break
            } else if (order?.status == "rejected") {
                error.value = "تم رفض الطلب من الإدارة. راجع تفاصيل التحويل."
                paymentDeclined.value = true
                pendingOrderId.value = null
                onRequestIdChange(null)
                transferReference.value = ""
                break
            }
        } catch (e: Exception) {
            // Errors are ignored; polling goes on after the delay.
        }
        // Besides the two breaks, the loop ends only when the calling coroutine is cancelled.
        delay(8000)
    }
}
