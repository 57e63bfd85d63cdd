/*
 * Request body shared by both reset endpoints: the email, plus an optional one-time code sent
 * under the key totp.
 */
package com.jalveno.app.feature.passwordreset.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PasswordResetRequest(
    @Json(name = "email") val email: String,
    @Json(name = "totp") val code2Factor: String? = null
)
