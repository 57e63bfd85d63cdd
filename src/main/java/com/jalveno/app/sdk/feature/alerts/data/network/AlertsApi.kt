package com.jalveno.app.sdk.feature.alerts.data.network

import com.jalveno.app.sdk.feature.alerts.data.network.entity.AlertDto
import com.jalveno.app.sdk.feature.alerts.data.network.entity.DeleteAlertResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.GetAlertsResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpdateAlertEnabledRequest
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpdateAlertEnabledResponse
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpsertAlertRequest
import kb0.a_2
import kb0.b_2
import kb0.f_2
import kb0.n_2
import kb0.o_2
import kb0.s_2
import kb0.t_2

internal interface AlertsApi {

    /**
     * Offset paging: limit is the page size and offset is the number of items to skip. The ticker
     * may be null.
     */
    @f_2("/v3/alerts")
    suspend fun getAlerts(
        @t_2("limit") limit: Int,
        @t_2("offset") offset: Int,
        @t_2("ticker") ticker: String?
    ): GetAlertsResponse

    @o_2("/v3/alerts")
    suspend fun createAlert(
        @a_2 request: UpsertAlertRequest
    ): AlertDto

    @n_2("/v3/alerts/{id}")
    suspend fun updateAlert(
        @s_2("id") id: String,
        @a_2 request: UpsertAlertRequest
    ): AlertDto

    /**
     * Uses the same path and annotation as updateAlert; only the request and response types
     * differ.
     */
    @n_2("/v3/alerts/{id}")
    suspend fun updateAlertEnabled(
        @s_2("id") id: String,
        @a_2 request: UpdateAlertEnabledRequest
    ): UpdateAlertEnabledResponse

    /**
     * The id fills the {id} path segment.
     */
    @b_2("/v3/alerts/{id}")
    suspend fun deleteAlert(
        @s_2("id") id: String
    ): DeleteAlertResponse
}
