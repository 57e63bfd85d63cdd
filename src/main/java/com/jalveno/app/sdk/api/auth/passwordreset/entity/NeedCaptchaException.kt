/*
 * PasswordResetException subtype whose message defaults to null when it is omitted.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class NeedCaptchaException(
    message: String? = null,
) : PasswordResetException(message)
