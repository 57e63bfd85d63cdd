package com.jalveno.app.sdk.feature.history.data.network

import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** Provides REST API methods for viewing user's transactions */
internal interface HistoryApi {

  /**
   * Gets a list of transactions matching given filters
   *
   * @param request Transaction API filter
   * @return List of transactions matching the filter, or an error
   */
  @POST("/api/getTransactions")
  suspend fun getTransactions(@Body request: TransactionRequest): TransactionResponse
}
