/*
 * PasswordResetException subtype that also keeps the PasswordResetParams in a private property.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class Need2FaException(
    message: String?,
    private val request: PasswordResetParams,
) : PasswordResetException(message)
