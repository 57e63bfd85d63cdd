package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when the login/confirmation link has expired. */
class ExpiredLinkException(message: String?) : LoginException(message)
