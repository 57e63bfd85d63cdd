/*
 * Declares the Retrofit endpoints for the alerts resource as suspend functions that return parsed
 * bodies. Listing, creating, updating, toggling and deleting all use one collection path, with the
 * id added as a path segment for calls on a single alert.
 */
package com.jalveno.app.sdk.feature.alerts.data.network

import com.jalveno.app.sdk.feature.alerts.data.network.entity.AlertDto
import com.jalveno.app.sdk.feature.alerts.data.network.entity.DeleteAlertResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.GetAlertsResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpdateAlertEnabledRequest
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpdateAlertEnabledResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpsertAlertRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AlertsApi {

    /**
     * The leading slash makes Retrofit resolve against the base URL's host root, dropping any path
     * the base URL has.
     */
    @GET("/v3/alerts")
    suspend fun getAlerts(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("ticker") ticker: String?
    ): GetAlertsResponse

    @POST("/v3/alerts")
    suspend fun createAlert(
        @Body request: UpsertAlertRequest
    ): AlertDto

    @PATCH("/v3/alerts/{id}")
    suspend fun updateAlert(
        @Path("id") id: String,
        @Body request: UpsertAlertRequest
    ): AlertDto

    /**
     * Same PATCH route as updateAlert, but with an UpdateAlertEnabledRequest body and its own
     * response type.
     */
    @PATCH("/v3/alerts/{id}")
    suspend fun updateAlertEnabled(
        @Path("id") id: String,
        @Body request: UpdateAlertEnabledRequest
    ): UpdateAlertEnabledResponse

    /**
     * The repository checks this response's isSuccess and throws when it is false.
     */
    @DELETE("/v3/alerts/{id}")
    suspend fun deleteAlert(
        @Path("id") id: String
    ): DeleteAlertResponse
}
