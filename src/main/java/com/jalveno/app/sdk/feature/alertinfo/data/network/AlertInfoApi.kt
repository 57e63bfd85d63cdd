package com.jalveno.app.sdk.feature.alertinfo.data.network

import com.jalveno.app.sdk.feature.alertinfo.data.network.entity.AlertInfoResponse
import kb0.f_2
import kb0.s_2

interface AlertInfoApi {

    /**
     * Returns the raw response; callers turn it into Alert through its payload.
     */
    @f_2("/v3/alerts/{id}")
    suspend fun fetchAlert(@s_2("id") id: String): AlertInfoResponse
}
