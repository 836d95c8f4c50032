/*
 * Wraps a Retrofit interface in suspend methods that send the signed-in user's requests to the
 * picks server and unwrap each reply to the field the caller needs. An OkHttp interceptor reads
 * the session token on every request, so a token saved or cleared in the shared session store
 * applies to the next call without rebuilding the client. Every public method goes through call,
 * which clears the stored token and runs onUnauthorized when a signed-in request gets status 401,
 * then rethrows the error.
 */
package com.alratec.picks

import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OctopusRepository(val session: SessionStore) {
    /**
     * Invoked from call only after the token has been cleared, so reading session.token inside it
     * yields null.
     */
    var onUnauthorized: (() -> Unit)? = null

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = session.token
            val request = chain.request().newBuilder().apply {
                // A null or blank token sends the request with no Authorization header, so
                // requests made before sign-in go out unauthenticated.
                if (!token.isNullOrBlank()) header("Authorization", "Bearer $token")
            }.build()
            chain.proceed(request)
        }
        .build()

    private val api = Retrofit.Builder()
        // The system property points the app at another server (the stand-in in stubs/).
        .baseUrl(System.getProperty("octopus.baseUrl") ?: "https://football-picks-app.example/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(OctopusApi::class.java)

    /**
     * Errors other than AppError pass through untouched, and an AppError is always rethrown after
     * the check, so callers still see every failure.
     */
    private suspend fun <T> call(block: suspend () -> T): T = try {
        safeCall(block)
    } catch (e: AppError) {
        // The non-null check keeps a 401 on a request made without a session from firing
        // onUnauthorized, and once the token is cleared, later 401s do not fire it again.
        if (e.status == 401 && session.token != null) {
            session.token = null
            onUnauthorized?.invoke()
        }
        throw e
    }

    suspend fun login(email: String, password: String) = call { api.login(mapOf("email" to email, "password" to password)) }
    suspend fun register(email: String, password: String, confirm: String) = call {
        api.register(mapOf("email" to email, "password" to password, "confirm_password" to confirm))
    }
    suspend fun recovery(email: String) = call { api.recovery(mapOf("email" to email)) }
    suspend fun logout() = call { api.logout() }

    /**
     * A reply with no user becomes an AppError thrown inside call, so the caller sees it the same
     * way as a server error.
     */
    suspend fun me() = call { api.me().user ?: throw AppError("تعذر قراءة الحساب") }
    suspend fun dashboard() = call { api.dashboard() }
    suspend fun nickname(name: String) = call { api.nickname(mapOf("nickname" to name)) }
    suspend fun password(current: String, next: String, confirm: String) = call {
        api.password(mapOf("current_password" to current, "new_password" to next, "confirm_password" to confirm))
    }

    suspend fun home() = call { api.home() }
    suspend fun more() = call { api.more() }

    suspend fun picks() = call { api.picks().picks }
    suspend fun viewPick(id: Long) = call { api.viewPick(mapOf("pick_id" to id)) }
    suspend fun results() = call { api.results().results }
    suspend fun saved() = call { api.saved().picks }
    suspend fun toggleSaved(id: Long) = call { api.toggleSaved(mapOf("pick_id" to id)) }
    suspend fun preview(id: Long) = call { api.preview(mapOf("pick_id" to id)) }

    suspend fun packages() = call { api.packages() }
    suspend fun packageResults() = call { api.packageResults() }

    suspend fun storeCatalog() = call { api.storeCatalog() }
    /**
     * Records a manual-transfer order; the server keeps it pending until an administrator
     * confirms the transfer. clientId is the idempotency key, so a resent order is reused.
     */
    suspend fun purchaseItem(product: StoreProduct, method: String, reference: String, note: String, clientId: String) = call {
        api.purchaseItem(
            mapOf(
                "kind" to product.kind,
                "item_id" to product.itemId,
                "payment_method" to method,
                "transaction_reference" to reference,
                "note" to note,
                "client_id" to clientId,
            ),
        )
    }
    /**
     * Sends the same kind and item_id keys as purchaseItem but carries no payment fields.
     */
    suspend fun redeemCompensation(product: StoreProduct) = call {
        api.redeemCompensation(mapOf("kind" to product.kind, "item_id" to product.itemId))
    }

    suspend fun competition() = call { api.competition() }
    suspend fun entry(event: Long, odd: Long) = call { api.entry(mapOf("event_id" to event, "odds_id" to odd)) }

    suspend fun membership() = call { api.membership() }
    suspend fun requests() = call { api.requests().requests }
    suspend fun requestMembership(method: String, reference: String, note: String) = call {
        api.requestMembership(
            mapOf(
                "plan" to "standard",
                "payment_method" to method,
                "transaction_reference" to reference,
                "note" to note,
            ),
        )
    }

    suspend fun notifications() = call {
        // The list is fetched before marking all read, so the server copy reflects the state
        // before readAll ran.
        val notifications = api.notifications().notifications
        // Marking all as read is best-effort; on failure the list is returned unchanged.
        val markedRead = try {
            api.readAll()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (markedRead) {
            // Only entries with a null read_at get the current instant as an ISO-8601 string;
            // entries already read keep their server timestamp.
            notifications.map { notification ->
                if (notification.read_at == null) notification.copy(read_at = Instant.now().toString()) else notification
            }
        } else {
            notifications
        }
    }
    suspend fun readAll() = call { api.readAll() }
    suspend fun contact() = call { api.contact().contact }

    /**
     * LocalDate.toString gives the ISO year-month-day form that the endpoint receives as its day
     * argument.
     */
    suspend fun trialFeed(day: LocalDate) = call { api.trialFeed(day.toString()) }
    // Null when the server has no details for the match.
    suspend fun matchDetails(id: Long) = call { api.matchDetails(id).details }

    suspend fun aiPackageFixtures() = call { api.aiPackageFixtures() }
    // Both return the id of the new package; a reply without one is a failure.
    suspend fun createAiPackage(matchIds: List<Long>, riskStyle: String, requestId: String) = call {
        api.createAiPackage(AiPackageCreateRequest(matchIds, riskStyle, requestId)).package_id ?: throw AppError("تعذر إنشاء البكج")
    }
    /**
     * Unlike createAiPackage's typed body, this sends a map, so the ids and style go out under
     * event_ids and risk_level, together with the agreed flag.
     */
    suspend fun requestAiPackagePayment(matchIds: List<Long>, riskStyle: String, requestId: String, method: String, reference: String, note: String, agreed: Boolean) = call {
        api.requestAiPackagePayment(
            mapOf(
                "event_ids" to matchIds,
                "risk_level" to riskStyle,
                "request_id" to requestId,
                "payment_method" to method,
                "transaction_reference" to reference,
                "note" to note,
                "agreed" to agreed,
            ),
        ).package_id ?: throw AppError("تعذر إرسال طلب الدفع")
    }
    // "pending", "approved" or "rejected".
    suspend fun aiPackagePaymentStatus(id: Long) = call { api.aiPackagePaymentStatus(id).status }
    suspend fun aiOwnedPackageDetail(id: Long) = call { api.aiOwnedPackageDetail(id) }
    // The membership config (days, payment methods) the AI package checkout reads.
    suspend fun membershipProfile() = call { api.membership().config }

    suspend fun appUpdate() = call { api.appUpdate() }
    /**
     * value defaults to null for event types that carry no value.
     */
    suspend fun trackEvent(type: String, value: String? = null) = call { api.trackEvent(AnalyticsEventPayload(type, value)) }
}
