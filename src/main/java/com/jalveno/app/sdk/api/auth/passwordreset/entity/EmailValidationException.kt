/*
 * Password-reset exception subtype that passes its optional message up to PasswordResetException.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class EmailValidationException(message: String?) : PasswordResetException(message)
