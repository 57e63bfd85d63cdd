package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when request validation fails (invalid fields). */
class ValidationException(message: String?, fields: List<String> = emptyList()) :
    LoginException("$message ($fields)")
