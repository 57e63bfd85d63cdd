/*
 * Declares the two Retrofit POST endpoints of the feedback feature as suspend functions, so
 * callers must invoke them from a coroutine. The first sends transaction IDs and reads back
 * availability per transaction. The second submits one rating. In each response type, the second
 * type argument matches the payload type of its DTO.
 */
package com.jalveno.app.sdk.feature.feedback.data.network

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.base.data.network.response.ApiResponseList
import com.jalveno.app.sdk.feature.feedback.data.AvailableForFeedbackTransaction
import com.jalveno.app.sdk.feature.feedback.data.network.entity.AvailableForFeedbackRequest
import com.jalveno.app.sdk.feature.feedback.data.network.entity.AvailableForFeedbackTransactionDto
import com.jalveno.app.sdk.feature.feedback.data.network.entity.CreateFeedbackRequest
import com.jalveno.app.sdk.feature.feedback.data.network.entity.CreateFeedbackResultDto

import retrofit2.http.Body
import retrofit2.http.POST

internal interface FeedbackApi {

    @POST("/api/getTransactionsAvailableForFeedback")
    suspend fun fetchAvailableForFeedback(
        @Body request: AvailableForFeedbackRequest
    ): ApiResponseList<AvailableForFeedbackTransactionDto, AvailableForFeedbackTransaction>

    /**
     * The Boolean result type matches CreateFeedbackResultDto, whose payload is its ok flag.
     */
    @POST("/api/createTransactionFeedback")
    suspend fun createFeedback(
        @Body request: CreateFeedbackRequest
    ): ApiResponse<CreateFeedbackResultDto, Boolean>
}
