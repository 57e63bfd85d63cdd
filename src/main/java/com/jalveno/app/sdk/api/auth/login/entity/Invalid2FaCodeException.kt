package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when the 2FA code is invalid. */
class Invalid2FaCodeException(message: String?) : LoginException(message)
