/*
 * Request body for email login and its totp confirmation. Only email is required; password and the
 * totp code (code2Factor) default to null.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthEmailRequest(
        @Json(name = "email")
        val email: String,
        @Json(name = "password")
        val password: String? = null,
        @Json(name = "totp")
        val code2Factor: String? = null
)
