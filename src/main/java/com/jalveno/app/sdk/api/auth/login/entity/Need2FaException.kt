package com.jalveno.app.sdk.api.auth.login.entity

import com.jalveno.app.sdk.api.google.data.GoogleUserData

/** Thrown when two-factor authentication is required to complete login. */
class Need2FaException(
    message: String?,
    val googleUserData: GoogleUserData?,
) : LoginException(message)
