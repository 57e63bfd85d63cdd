package com.jalveno.app.sdk.feature.history.data.network

import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionResponse
import kb0.a_2
import kb0.o_2

/** Provides REST API methods for viewing user's transactions */
internal interface HistoryApi {

  /**
   * Gets a list of transactions matching given filters
   *
   * @param request Transaction API filter
   * @return List of transactions matching the filter, or an error
   */
  @o_2("/api/getTransactions")
  suspend fun getTransactions(@a_2 request: TransactionRequest): TransactionResponse
}
