/*
 * Retrofit declaration of the promo code validation endpoint: a suspending POST to
 * v1/promo-codes/valid whose JSON body and reply are the request and response entities.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network

import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesRequest
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PromocodesApi {

    @POST("v1/promo-codes/valid")
    suspend fun validatePromocode(@Body body: PromocodesRequest): PromocodesResponse

}
