/*
 * Request body that lists the transaction IDs to check, sent under the key transactionIds.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AvailableForFeedbackRequest(
    @Json(name = "transactionIds") val transactionIds: List<String>
)
