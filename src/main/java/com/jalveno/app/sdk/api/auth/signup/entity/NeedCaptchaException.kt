/*
 * Sign-up counterpart of the password-reset class with the same name; its message defaults to
 * null.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

class NeedCaptchaException(
    message: String? = null,
) : SignUpException(message)
