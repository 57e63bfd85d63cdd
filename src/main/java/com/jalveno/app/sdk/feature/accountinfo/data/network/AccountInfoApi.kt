/*
 * Declares the Retrofit endpoint that posts an AccountInfoRequest and suspends until the
 * AccountInfoResponse is decoded.
 */
package com.jalveno.app.sdk.feature.accountinfo.data.network

import com.jalveno.app.sdk.feature.accountinfo.data.network.entity.AccountInfoRequest
import com.jalveno.app.sdk.feature.accountinfo.data.network.entity.AccountInfoResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AccountInfoApi {

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host and
     * ignore any path the base URL carries.
     */
    @POST("/v3/settings/get-me")
    suspend fun getAccountInfo(@Body body: AccountInfoRequest): AccountInfoResponse

}
