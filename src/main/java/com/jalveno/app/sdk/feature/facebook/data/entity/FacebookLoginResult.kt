package com.jalveno.app.sdk.feature.facebook.data.entity

import na.f0_2

/**
 * fullName and email are nullable, so a login can succeed without either.
 */
data class FacebookLoginResult(
    val authInfo: f0_2,
    val fullName: String?,
    val email: String?
)
