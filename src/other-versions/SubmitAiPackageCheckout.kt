/*
 * Runs one checkout attempt for an AI package and returns nothing: every outcome goes back through
 * the two callbacks and the MutableState holders passed in. Subscribers create the package
 * directly. Other users either poll an order already awaiting review or place a new paid order.
 * Server error codes and AppError keys become Arabic messages in errorState. working is only ever
 * written here, set to false in finally whichever path ran.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

suspend fun submitAiPackageCheckout(
    hasSubscription: Boolean,
    repo: OctopusRepository,
    selectedIds: List<Long>,
    risk: String,
    id: String,
    onCreatedIdChange: (Long?) -> Unit,
    onRequestIdChange: (String?) -> Unit,
    publishToOthers: MutableState<Boolean>,
    errorState: MutableState<String>,
    pendingOrderId: MutableState<Long?>,
    transferReference: MutableState<String>,
    paymentDeclined: MutableState<Boolean>,
    paymentMethod: MutableState<String>,
    paymentNote: MutableState<String>,
    working: MutableState<Boolean>,
) {
    try {
        // Subscription takes priority: when true, pendingOrderId is ignored and the paid-order
        // paths never run.
        if (hasSubscription) {
            val creation = repo.createAiPackage(
                matchIds = selectedIds,
                riskStyle = risk,
                requestId = id,
                publishToOthers = publishToOthers.value,
                activate = false,
            )
            // Success needs both ok and a non-null package_id. An ok response with a null id falls
            // to the error branch, where a null error code gets the generic retry text.
            if (creation.ok && creation.package_id != null) {
                onCreatedIdChange(creation.package_id)
            } else {
                errorState.value =
                    when (creation.error) {
                        "similar_package_exists" -> "بكج مشابه موجود بالفعل. غيّر المباريات أو المخاطرة."
                        "invalid_ai_package" -> "عدد المباريات لا يطابق حدود الإدارة الحالية."
                        "ai_package_generation_failed" -> "تعذر توليد توقعات متوافقة. لم يتم خصم الرسائل."
                        "ai_limit_reached" -> "رصيد المساعد لا يكفي لإنشاء البكج (3 رسائل)."
                        else -> "لم يكتمل الإنشاء: ${creation.error ?: "حاول مجدداً."}"
                    }
            }
        } else if (pendingOrderId.value != null) {
            // Poll the status of the order that is already awaiting review
            val orders = repo.paidAiOrders()
            // Matches the pending id against the returned list. If the order is absent, order is
            // null and the still-awaiting message is shown.
            val order = orders.orders.firstOrNull { it.id == pendingOrderId.value }
            // A fulfilled order that lacks a package_id also ends up in the awaiting branch below.
            if (order?.status == "fulfilled" && order.package_id != null) {
                onCreatedIdChange(order.package_id)
            } else if (order?.status == "rejected") {
                errorState.value = "تم رفض طلب الدفع."
                // Clearing the pending id, request id and transfer reference on rejection makes
                // the next call place a new order instead of polling again. paymentDeclined
                // records the outcome.
                pendingOrderId.value = null
                onRequestIdChange(null)
                transferReference.value = ""
                paymentDeclined.value = true
            } else {
                errorState.value = "الطلب لا يزال بانتظار الموافقة من الإدارة."
            }
        } else {
            // In sandbox_test mode the typed reference is ignored and one is built from the
            // request id, so id "r1" gives "SANDBOX-r1". Otherwise the user's input is trimmed of
            // surrounding whitespace.
            val demoMode = paymentMethod.value == "sandbox_test"
            val reference = if (demoMode) "SANDBOX-${id}" else transferReference.value.trim()
            val order = repo.createPaidAiOrder(
                matchIds = selectedIds,
                riskStyle = risk,
                requestId = id,
                paymentMethod = paymentMethod.value,
                transferReference = reference,
                paymentNote = paymentNote.value,
                publishToOthers = publishToOthers.value,
                activate = false,
            )
            // ok with a package_id means the package exists now. ok without one stores order_id,
            // so later calls go through the polling branch above.
            if (order.ok) {
                if (order.package_id != null) {
                    onCreatedIdChange(order.package_id)
                } else {
                    pendingOrderId.value = order.order_id
                }
            } else {
                errorState.value =
                    when (order.error) {
                        "invalid_payment_method" -> "وسيلة الدفع غير متاحة حالياً."
                        "too_many_pending_orders" -> "لديك طلبان قيد المراجعة. انتظر حسمهما."
                        "duplicate_transfer_reference" -> "رقم التحويل مسجل بطلب آخر."
                        "similar_package_exists" -> "يوجد بكج بنفس المباريات والمخاطرة. غيّر اختيارك قبل الدفع."
                        "paid_order_needs_time" -> "لإتمام الشراء يجب أن تبدأ جميع المباريات بعد أكثر من 4 ساعات؛ اختر مباريات لاحقة."
                        else -> "لم يكتمل إرسال الطلب: ${order.error ?: "تحقق من التفاصيل."}"
                    }
            }
        }
    } catch (error: Exception) {
        // Exceptions are mapped by AppError key. A non-AppError, or an unknown key with a null
        // messageAr, gets the fallback warning against sending a second transfer. Nothing is reset
        // here, so a pending order stays pending.
        errorState.value = when ((error as? AppError)?.key) {
            "daily_ai_package_limit" -> "اكتمل حد إنشاء البكجات لهذا اليوم (بكجان). يمكنك إنشاء بكج جديد غداً."
            "ai_package_retry_limited" -> "وصلت لحد محاولات الإنشاء خلال ساعة. لم يُنشأ بكج جديد ولم تُخصم رسائل بسبب هذا الطلب. يمكنك المحاولة بعد انتهاء الحد."
            "ai_package_in_progress" -> "إنشاء هذا البكج قيد التنفيذ. تحقق من سجل بكجاتك قبل إعادة المحاولة."
            "ai_catalog_daily_limit" -> "خدمة البكجات وصلت إلى الحد اليومي العام. لم يتم إنشاء البكج ولم يُخصم رصيد هذا الطلب."
            "ai_package_generation_failed" -> "لم يتمكن المساعد من توليد بكج متوافق. لم يكتمل الإنشاء، وأُعيد رصيد الرسائل لهذا الطلب. يمكنك إعادة المحاولة."
            "too_many_attempts" -> "وصلت لحد محاولات الإنشاء خلال ساعة. لم يُنشأ بكج جديد ولم تُخصم رسائل بسبب هذا الطلب. يمكنك المحاولة بعد انتهاء الحد."
            else -> (error as? AppError)?.messageAr ?: "تعذر التحقق من العملية. لا ترسل تحويلاً ثانياً؛ راجع الطلب أولاً."
        }
    } finally {
        // Runs after every branch and after any exception, caught or not, so this function never
        // leaves the busy flag set.
        working.value = false
    }
}
