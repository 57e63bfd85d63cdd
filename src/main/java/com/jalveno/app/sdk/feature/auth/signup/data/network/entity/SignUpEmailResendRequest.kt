package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import f30.Json
import f30.JsonClass

/**
 * Body for both resend endpoints in SignUpApi; it carries only the email.
 */
@JsonClass(generateAdapter = true)
internal class SignUpEmailResendRequest(
    @Json(name = "email")
    val email: String
)
