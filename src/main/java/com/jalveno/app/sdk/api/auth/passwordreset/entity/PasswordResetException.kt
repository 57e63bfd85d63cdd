/*
 * Open unchecked base for password-reset failures; the message is optional and defaults to null.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

open class PasswordResetException(
    message: String? = null,
) : RuntimeException(
    message
)
