/*
 * Moshi request body with the access token and a device id that stays null for signed-in users.
 */
package com.jalveno.app.sdk.feature.kyc.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenRequest(

    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "deviceId")
    val deviceId: String?,

)
