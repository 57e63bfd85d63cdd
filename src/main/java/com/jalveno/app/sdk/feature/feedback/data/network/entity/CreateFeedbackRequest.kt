/*
 * Request body for submitting one transaction's feedback. Each property is written under the JSON
 * key of the same name.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CreateFeedbackRequest(
    @Json(name = "transactionId") val transactionId: String,
    @Json(name = "rate") val rate: Int,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "comment") val comment: String,
)
