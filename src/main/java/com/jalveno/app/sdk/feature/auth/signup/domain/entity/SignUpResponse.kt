package com.jalveno.app.sdk.feature.auth.signup.domain.entity

/**
 * The server's answer to a sign-up or resend request.
 */
class SignUpResponse(val success: Boolean)
