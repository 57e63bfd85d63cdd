/*
 * Declares the one POST endpoint for fetching fiat discounts: callers send a DiscountsRequest body
 * and get back a list response typed by DiscountResponseDto and BuyDiscount.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data.network

import com.jalveno.app.base.data.network.response.ApiResponseList
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount
import com.jalveno.app.sdk.feature.buy.discounts.data.network.entity.DiscountResponseDto
import com.jalveno.app.sdk.feature.buy.discounts.data.network.entity.DiscountsRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DiscountsApi {

    @POST("/api/getFiatDiscounts")
    suspend fun fetchDiscounts(
        @Body request: DiscountsRequest,
    ): ApiResponseList<DiscountResponseDto, BuyDiscount>

}
