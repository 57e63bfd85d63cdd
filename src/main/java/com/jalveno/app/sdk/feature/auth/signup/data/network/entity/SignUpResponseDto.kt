/*
 * Response to the initial sign-up or anonymous upgrade call; payload wraps isSuccess in a new
 * SignUpResponse on each read.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SignUpResponseDto(
    @Json(name = "success")
    val isSuccess: Boolean,
): Dto<SignUpResponse> {
    override val payload: SignUpResponse
        get() = SignUpResponse(isSuccess)
}
