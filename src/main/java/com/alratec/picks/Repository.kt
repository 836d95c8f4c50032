/*
 * Runs a suspend block and converts its network and server failures into AppError with a
 * user-facing Arabic message. For an HttpException, the message comes from the "error" field of
 * the JSON error body when it matches a known code. Otherwise it falls back to the HTTP status.
 * Any other exception type passes through unchanged.
 */
package com.alratec.picks

import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * يحوّل أعطال الشبكة والخادم إلى AppError برسالة عربيةٍ واضحة.
 */
suspend fun <T> safeCall(block: suspend () -> T): T = try {
    block()
} catch (e: CancellationException) {
    // Rethrown untouched so a cancelled coroutine stops instead of surfacing as an AppError.
    throw e
} catch (e: HttpException) {
    val code = e.code()
    // ارفع رمز الخطأ من جسم الاستجابة إن وُجد لعرضٍ أدق.
    val errCode = try {
        // A missing response or error body becomes "{}", which has no "error" field, so errCode
        // ends up null.
        val body = e.response()?.errorBody()?.string() ?: "{}"
        // A body that is not a JSON object, or a non-string "error" value, throws here; the catch
        // turns that into null.
        com.google.gson.JsonParser.parseString(body).asJsonObject.get("error")?.asString
    } catch (_: Exception) { null }
    // Known server codes take priority; a null or unknown code falls through to the status, e.g. a
    // 503 with no body gives the server-error message.
    val msg = when (errCode) {
        "invalid_input" -> "تحقق من البيانات المدخلة"
        "nickname_taken" -> "هذا الاسم مستخدم بالفعل"
        "request_pending" -> "لديك طلب عضوية قيد المراجعة"
        "invalid_current_password" -> "كلمة المرور الحالية غير صحيحة"
        "password_mismatch" -> "كلمتا المرور غير متطابقتين"
        "email_exists" -> "هذا البريد مستخدم بالفعل"
        "nickname_locked" -> "الاسم مثبت ولا يمكن تغييره"
        "no_active_round" -> "لا توجد جولة نشطة الآن"
        "invalid_odds" -> "هذا الخيار غير متاح الآن"
        "daily_limit" -> "استُخدم الحد اليومي للتوقعات"
        "invalid_payment_method" -> "اختر وسيلة دفع متاحة"
        "preview_used" -> "استخدمت المعاينة المجانية سابقًا"
        "event_closed" -> "بدأت المباراة وأُغلق الاختيار"
        "competition_unavailable" -> "المسابقة غير متاحة لهذا الحساب حاليًا"
        "invalid_json" -> "تحقق من البيانات المدخلة"
        "invalid_credentials" -> "البريد أو كلمة المرور غير صحيحة"
        "invalid_nickname" -> "الاسم يجب أن يكون بين 3 و24 حرفًا دون رموز خاصة"
        else -> when (code) {
            400 -> "البيانات غير صحيحة"
            401 -> "انتهت الجلسة أو بيانات الدخول غير صحيحة"
            403 -> "غير مسموح لك بهذا الإجراء"
            404 -> "الخدمة غير متاحة"
            409 -> "تعارض في البيانات، حدّث الصفحة"
            429 -> "طلبات كثيرة، حاول لاحقًا"
            in 500..599 -> "حدث خطأ في الخادم، حاول لاحقًا"
            else -> "تعذر إكمال الطلب ($code)"
        }
    }
    // The HTTP status is passed along with the message.
    throw AppError(msg, code)
} catch (e: java.net.SocketTimeoutException) {
    // This catch must stay ahead of IOException, because a timeout is also an IOException and
    // would otherwise get the no-network message.
    throw AppError("انتهت مهلة الاتصال")
} catch (e: java.io.IOException) {
    throw AppError("لا يوجد اتصال بالشبكة")
}
