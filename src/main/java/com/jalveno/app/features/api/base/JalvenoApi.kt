/*
 * Declares the Retrofit endpoints for fixed- and float-rate exchange, transaction lookup and
 * address validation, each one a POST that sends its request DTO as the body. Because these are
 * suspend functions that return the body type, a call yields the parsed body on success and throws
 * on an HTTP error or a conversion failure. The /v3/c2c calls return their DTO directly, while the
 * /api calls wrap it in BaseResponse.
 */
package com.jalveno.app.features.api.base

import com.jalveno.app.base.data.network.response.BaseResponse
import com.jalveno.app.features.api.base.dto.CreateFixedTransactionRequestDto
import com.jalveno.app.features.api.base.dto.CreateFixedTransactionResponseDto
import com.jalveno.app.features.api.base.dto.CreateFloatTransactionRequestDto
import com.jalveno.app.features.api.base.dto.CreateFloatTransactionResponseDto
import com.jalveno.app.features.api.base.dto.EstimateExchangeRequestDto
import com.jalveno.app.features.api.base.dto.EstimateExchangeResultDto
import com.jalveno.app.features.api.base.dto.GetFixRateRequestDto
import com.jalveno.app.features.api.base.dto.GetFixRateResultDto
import com.jalveno.app.features.api.base.dto.GetTransactionsRequestDto
import com.jalveno.app.features.api.base.dto.TransactionResultDto
import com.jalveno.app.features.api.base.dto.ValidateAddressRequestDto
import com.jalveno.app.features.api.base.dto.ValidateAddressResultDto
import retrofit2.http.Body
import retrofit2.http.POST

interface JalvenoApi {
    /**
     * The paths start with a slash, so Retrofit resolves them against the base URL's host root and
     * drops any path that the base URL carries.
     */
    @POST("/v3/c2c/fixed/create-transaction")
    suspend fun createFixedTransaction(
        @Body createFixRateRequest: CreateFixedTransactionRequestDto
    ): CreateFixedTransactionResponseDto

    @POST("/v3/c2c/fixed/estimate-exchange")
    suspend fun estimateFixRate(
        @Body getFixRateRequest: GetFixRateRequestDto
    ): GetFixRateResultDto

    /**
     * The list arrives inside BaseResponse, so callers unwrap it there.
     */
    @POST("/api/getTransactions")
    suspend fun getTransactions(
        @Body getTransactionsRequest: GetTransactionsRequestDto
    ): BaseResponse<List<TransactionResultDto>>

    @POST("/api/validateAddress")
    suspend fun validateAddress(
        @Body getFixRateRequest: ValidateAddressRequestDto
    ): BaseResponse<ValidateAddressResultDto>

    @POST("/v3/c2c/float/estimate-exchange")
    suspend fun estimateFloatExchange(
        @Body estimateExchangeRequest: EstimateExchangeRequestDto
    ): EstimateExchangeResultDto

    @POST("/v3/c2c/float/create-transaction")
    suspend fun createFloatTransaction(
        @Body createFloatTransactionRequestDto: CreateFloatTransactionRequestDto
    ): CreateFloatTransactionResponseDto
}
