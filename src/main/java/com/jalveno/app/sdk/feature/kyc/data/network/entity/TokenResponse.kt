/*
 * Moshi response body that exposes its nullable accessToken as the Dto payload, so a missing token
 * leaves the payload null.
 */
package com.jalveno.app.sdk.feature.kyc.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenResponse(

    @Json(name = "accessToken")
    val accessToken: String?

) : Dto<String?> {

    override val payload: String? get() = accessToken

}
