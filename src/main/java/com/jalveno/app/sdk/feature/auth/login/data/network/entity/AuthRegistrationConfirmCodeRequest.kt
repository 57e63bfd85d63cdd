/*
 * Holds two required strings, email and code, which Moshi serializes under those same JSON keys.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthRegistrationConfirmCodeRequest(
  @Json(name = "email") val email: String,
  @Json(name = "code") val code: String
)
