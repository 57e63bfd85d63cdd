/*
 * Declares the suspend Retrofit endpoints for two notification-setting resources, alert settings
 * and general push settings. Each resource is read with a GET and written with a POST to the same
 * path. Callers must invoke them from a coroutine, and each returns a Moshi-annotated entity whose
 * payload becomes domain state.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network

import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.GetAlertSettingsResponse
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.GetGeneralNotificationsResponse
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetAlertSettingsRequest
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetAlertSettingsResponse
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetGeneralNotificationsRequest
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetGeneralNotificationsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationCenterApi {

    /**
     * The leading slash makes Retrofit resolve the path against the host root, so any path segment
     * in the base URL is dropped.
     */
    @GET("/v3/settings/notifications")
    suspend fun getAlertSettings(): GetAlertSettingsResponse

    @POST("/v3/settings/notifications")
    suspend fun setAlertSettings(@Body body: SetAlertSettingsRequest): SetAlertSettingsResponse

    @GET("/v3/settings/pushes")
    suspend fun getGeneralNotifications(): GetGeneralNotificationsResponse

    @POST("/v3/settings/pushes")
    suspend fun setGeneralNotifications(
        @Body body: SetGeneralNotificationsRequest,
    ): SetGeneralNotificationsResponse
}
