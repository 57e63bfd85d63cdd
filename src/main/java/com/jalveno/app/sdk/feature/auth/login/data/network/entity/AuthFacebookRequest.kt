package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Serialized as {"token": ...}; token stays null when absent.
 */
@JsonClass(generateAdapter = true)
internal class AuthFacebookRequest(
    /**
     * facebook token of logged in user
     */
    @Json(name = "token")
    val token: String? = null
)
