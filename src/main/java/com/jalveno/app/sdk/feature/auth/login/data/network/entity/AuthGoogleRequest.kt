/*
 * Request body for social login and its totp confirmation. socialToken is required, socialNetwork
 * defaults to android, and totp and referredBy default to null.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthGoogleRequest(
        @Json(name = "socialNetwork")
        val network: String? = "android",
        @Json(name = "socialToken")
        val token: String,
        @Json(name = "totp")
        val code2Factor: String? = null,
        @Json(name = "referredBy")
        val referredBy: Long? = null,
)
