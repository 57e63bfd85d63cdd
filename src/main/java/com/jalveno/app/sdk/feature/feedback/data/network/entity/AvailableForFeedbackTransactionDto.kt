/*
 * Wire form of one entry from the availability endpoint, mapped to the domain
 * AvailableForFeedbackTransaction through payload.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.feedback.data.AvailableForFeedbackTransaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AvailableForFeedbackTransactionDto(
    @Json(name = "transactionId") val transactionId: String,
    @Json(name = "isAvailable") val isAvailable: Boolean,
) : Dto<AvailableForFeedbackTransaction> {

    /**
     * Builds a new domain object on every read, copying both fields unchanged.
     */
    override val payload: AvailableForFeedbackTransaction
        get() = AvailableForFeedbackTransaction(
            transactionId = transactionId,
            isAvailable = isAvailable,
        )
}
