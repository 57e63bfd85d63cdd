/*
 * Response to a resend call; payload builds a new SignUpResponse from isSuccess on each read,
 * which serves the shared Dto contract.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SignUpResendResponseDto(
    @Json(name = "success")
    val isSuccess: Boolean,
): Dto<SignUpResponse> {
    override val payload: SignUpResponse
        get() = SignUpResponse(isSuccess)
}
