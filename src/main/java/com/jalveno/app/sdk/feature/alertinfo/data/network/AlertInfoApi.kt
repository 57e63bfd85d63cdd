/*
 * Retrofit declaration of one suspending GET that fetches a single alert, putting the id into the
 * path.
 */
package com.jalveno.app.sdk.feature.alertinfo.data.network

import com.jalveno.app.sdk.feature.alertinfo.data.network.entity.AlertInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface AlertInfoApi {

    @GET("/v3/alerts/{id}")
    suspend fun fetchAlert(@Path("id") id: String): AlertInfoResponse
}
