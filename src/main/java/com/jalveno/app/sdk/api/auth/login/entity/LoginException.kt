package com.jalveno.app.sdk.api.auth.login.entity

/** Base exception for login operations. The throwable is not attached as the cause. */
open class LoginException(message: String?, throwable: Throwable? = null) :
    RuntimeException(message)
