package com.alratec.picks

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths resolve against the Retrofit base URL; every call suspends, so callers need a
 * coroutine.
 */
interface OctopusApi {
    @GET("api/v1/home") suspend fun home(): HomeResult
    @GET("api/v1/picks") suspend fun picks(): PicksResult
    @GET("api/v1/results") suspend fun results(): ResultsResult
    @GET("api/v1/dashboard") suspend fun dashboard(): DashboardResult
    @GET("api/v1/me") suspend fun me(): MeResult
    @GET("api/v1/membership") suspend fun membership(): MembershipResult
    @GET("api/v1/contact") suspend fun contact(): ContactResult
    // Membership requests, menu and notifications.
    @GET("api/v1/membership/requests") suspend fun requests(): RequestsResult
    /**
     * Same path as requests(): GET lists, POST submits.
     */
    @POST("api/v1/membership/requests") suspend fun requestMembership(@Body body: Map<String, String>): ApiResult
    @GET("api/v1/more") suspend fun more(): MoreResult
    @GET("api/v1/notifications") suspend fun notifications(): NoticesResult
    @POST("api/v1/notifications/read-all") suspend fun readAll(): ApiResult
    // Competition and entry.
    @GET("api/v1/competition") suspend fun competition(): CompetitionResult
    /**
     * Map bodies go through the configured converter, so key names must match what the server
     * expects.
     */
    @POST("api/v1/competition/entry") suspend fun entry(@Body body: Map<String, Long>): ApiResult
    // Pick views and saved list.
    @POST("api/v1/picks/view") suspend fun viewPick(@Body body: Map<String, Long>): ApiResult
    @POST("api/v1/saved/toggle") suspend fun toggleSaved(@Body body: Map<String, Long>): ApiResult
    /**
     * Returns PicksResult, the same shape as picks().
     */
    @GET("api/v1/saved") suspend fun saved(): PicksResult
    // Standard-picks preview.
    @POST("api/v1/standard-preview") suspend fun preview(@Body body: Map<String, Long>): ApiResult
    // Pick packages and their settled results; locked packages come without their legs.
    @GET("api/v1/packages") suspend fun packages(): PackageListResult
    @GET("api/v1/packages/results") suspend fun packageResults(): PackageListResult
    // Store: catalog, manual-transfer orders (recorded pending for an administrator to review)
    // and compensation credit. The order body mixes text and the numeric item id.
    @GET("api/v1/store/catalog") suspend fun storeCatalog(): StoreCatalog
    @POST("api/v1/store/orders") suspend fun purchaseItem(@Body body: Map<String, @JvmSuppressWildcards Any>): StoreOrderResponse
    @POST("api/v1/store/compensations/redeem") suspend fun redeemCompensation(@Body body: Map<String, @JvmSuppressWildcards Any>): StoreCompensationResult
    // Account: login, registration, recovery, nickname, password, logout.
    @POST("api/v1/auth/login") suspend fun login(@Body body: Map<String, String>): AuthResult
    /**
     * Shares AuthResult with login, unlike the other account calls, which return ApiResult.
     */
    @POST("api/v1/auth/register") suspend fun register(@Body body: Map<String, String>): AuthResult
    @POST("api/v1/auth/recovery") suspend fun recovery(@Body body: Map<String, String>): ApiResult
    @POST("api/v1/profile/nickname") suspend fun nickname(@Body body: Map<String, String>): ApiResult
    @POST("api/v1/account/password") suspend fun password(@Body body: Map<String, String>): ApiResult
    @POST("api/v1/auth/logout") suspend fun logout(): ApiResult
    // Match feed of one day (ISO date) and one match's details.
    @GET("api/v1/matches") suspend fun trialFeed(@Query("date") date: String): TrialMatchesResult
    @GET("api/v1/matches/{id}/details") suspend fun matchDetails(@Path("id") id: Long): MatchDetailsResult
    // AI packages: eligible fixtures, direct creation, a manual-payment request and its review
    // status, and one package of the user's own.
    @GET("api/v1/ai-packages/fixtures") suspend fun aiPackageFixtures(): AiPackageFixturesResponse
    @POST("api/v1/ai-packages") suspend fun createAiPackage(@Body body: AiPackageCreateRequest): AiPackageCreateResponse
    @POST("api/v1/ai-packages/payment") suspend fun requestAiPackagePayment(@Body body: Map<String, @JvmSuppressWildcards Any>): PaidAiOrderResponse
    @GET("api/v1/ai-packages/{id}/payment") suspend fun aiPackagePaymentStatus(@Path("id") id: Long): PaidAiOrderResponse
    @GET("api/v1/ai-packages/{id}") suspend fun aiOwnedPackageDetail(@Path("id") id: Long): AiOwnedPackageDetailResponse
    // Android update offer and usage events.
    @GET("api/v1/app/android-update") suspend fun appUpdate(): AndroidUpdateInfo
    @POST("api/v1/events") suspend fun trackEvent(@Body body: AnalyticsEventPayload): ApiResult
}
