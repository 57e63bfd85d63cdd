package com.jalveno.app.sdk.api.auth.login.entity

/** Thrown when captcha verification is required to proceed. */
class NeedCaptchaException(message: String? = null) : LoginException(message)
