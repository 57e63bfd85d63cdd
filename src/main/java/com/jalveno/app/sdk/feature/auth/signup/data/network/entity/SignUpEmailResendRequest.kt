/*
 * Body for the resend calls, carrying only the email under "email".
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SignUpEmailResendRequest(
    @Json(name = "email")
    val email: String
)
