/*
 * Declares the Retrofit endpoint that posts a TransactionRequest body to the transactions path and
 * suspends until the TransactionResponse is parsed.
 */
package com.jalveno.app.sdk.feature.history.data.data.network

import com.jalveno.app.sdk.feature.history.data.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface HistoryDataApi {
    @POST("/api/getTransactions")
    suspend fun getTransactions(
        @Body body: TransactionRequest,
    ): TransactionResponse
}
