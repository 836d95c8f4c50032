package com.alratec.picks

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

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
}
