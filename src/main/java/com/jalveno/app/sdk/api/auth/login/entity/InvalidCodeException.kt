package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when a one-time or confirmation code is invalid. */
class InvalidCodeException(message: String?) : LoginException(message)
