/*
 * Request body for password-reset confirmation and its totp step. The code is required, while
 * newPassword and the totp value (code2Factor) default to null.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthNewPasswordRequest(
        @Json(name = "newPassword")
        val newPassword: String? = null,
        @Json(name = "code")
        val code: String,
        @Json(name = "totp")
        val code2Factor: String? = null
)
