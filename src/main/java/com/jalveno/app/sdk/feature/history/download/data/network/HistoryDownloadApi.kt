/*
 * Declares the Retrofit POST endpoint for transaction history; @Streaming returns the raw body
 * unbuffered so callers can read it incrementally.
 */
package com.jalveno.app.sdk.feature.history.download.data.network

import com.jalveno.app.sdk.feature.history.download.data.network.entity.HistoryDownloadRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming
import okhttp3.ResponseBody

interface HistoryDownloadApi {

    @POST("/api/getTransactionsHistory")
    @Streaming
    suspend fun getTransactionsHistory(
        @Body request: HistoryDownloadRequest
    ): ResponseBody
}
