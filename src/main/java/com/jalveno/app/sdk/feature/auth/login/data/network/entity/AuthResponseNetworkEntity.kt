/*
 * Carries the user id and access token from a login response and exposes them together as a
 * UserAuthData payload.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AuthResponseNetworkEntity(
    @Json(name = "userId") val userId: String,
    @Json(name = "accessToken") val accessToken: String
) : Dto<UserAuthData> {

    /**
     * Builds a new UserAuthData on every read rather than storing one.
     */
    override val payload get() = UserAuthData(userId, accessToken)
}
