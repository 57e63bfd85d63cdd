/*
 * Response body of both reset endpoints; its Dto payload is simply the server's success flag.
 */
package com.jalveno.app.feature.passwordreset.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PasswordResetResponseDto(
    @Json(name = "success") val isSuccess: Boolean
) : Dto<Boolean> {

    override val payload: Boolean
        get() = isSuccess
}
