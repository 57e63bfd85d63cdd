/*
 * Response body of the create-feedback call. Its payload exposes the ok flag directly as the
 * Boolean result.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CreateFeedbackResultDto(
    @Json(name = "ok") val ok: Boolean,
) : Dto<Boolean> {

    override val payload: Boolean
        get() = ok
}
