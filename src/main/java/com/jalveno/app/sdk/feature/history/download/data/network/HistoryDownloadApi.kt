package com.jalveno.app.sdk.feature.history.download.data.network

import com.jalveno.app.sdk.feature.history.download.data.network.entity.HistoryDownloadRequest
import kb0.a_2
import kb0.o_2
import kb0.w_2
import y90.i0_2

interface HistoryDownloadApi {

    /**
     * The request has no fields; the repository copies the response straight into a file.
     */
    @o_2("/api/getTransactionsHistory")
    @w_2
    suspend fun getTransactionsHistory(
        @a_2 request: HistoryDownloadRequest
    ): i0_2
}
