/*
 * Holds the user id and access token returned by a password change, and exposes them as
 * UserAuthData.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class LoginResponseDto(
    @Json(name = "userId") val userId: BigDecimal,
    @Json(name = "accessToken") val accessToken: String
) : Dto<UserAuthData> {

    /**
     * The payload is rebuilt on every read, and toPlainString writes the id without an exponent,
     * so 1E+3 becomes 1000.
     */
    override val payload: UserAuthData
        get() = UserAuthData(userId.toPlainString(), accessToken)
}
