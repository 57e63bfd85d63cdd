package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when login credentials are invalid (bad email or password). */
class InvalidUserOrPasswordException(message: String?) : LoginException(message)
