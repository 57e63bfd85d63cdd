package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when social network authentication fails. */
open class SocialNetworkException(message: String?, throwable: Throwable) :
    LoginException(message, throwable)
