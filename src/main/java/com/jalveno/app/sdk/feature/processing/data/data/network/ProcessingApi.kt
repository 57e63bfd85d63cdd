/*
 * Retrofit interface with the three POST endpoints the processing repository calls. Each method
 * suspends, sends its request object as the body and returns the parsed response type.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network

import com.jalveno.app.sdk.feature.processing.data.data.network.entity.EstimateExchangeRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.EstimateExchangeResponse
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.StatusRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.StatusResponse
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.TransactionResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ProcessingApi {

    /**
     * Returns a list of transactions for the id in the request.
     */
    @POST("/api/getTransactions")
    suspend fun fetchTransactions(
        @Body request: TransactionRequest
    ): TransactionResponse

    @POST("/api/getStatus")
    suspend fun fetchStatus(
        @Body request: StatusRequest
    ): StatusResponse

    /**
     * Uses a versioned path, unlike the other two endpoints, and is called here only for waiting
     * float transactions.
     */
    @POST("/v3/c2c/float/estimate-exchange")
    suspend fun estimateExchange(
        @Body request: EstimateExchangeRequest
    ): EstimateExchangeResponse
}
