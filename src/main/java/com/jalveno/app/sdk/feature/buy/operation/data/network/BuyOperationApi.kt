/*
 * Declares a suspending Retrofit POST that creates a buy transaction: the request is sent as the
 * JSON body, and the nullable captcha token goes into a header that Retrofit omits when it is
 * null.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network

import com.jalveno.app.sdk.feature.buy.operation.data.network.entity.BuyOperationRequest
import com.jalveno.app.sdk.feature.buy.operation.data.network.entity.BuyOperationResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BuyOperationApi {

    @POST("/v3/f2c/create-transaction")
    suspend fun createTransaction(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: BuyOperationRequest
    ): BuyOperationResponse
}
