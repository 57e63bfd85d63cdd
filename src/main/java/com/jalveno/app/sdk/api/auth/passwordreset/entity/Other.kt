/*
 * Wraps any Throwable as a PasswordResetException, reusing its message, or null if there is none.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class Other(val error: Throwable?) : PasswordResetException(error?.message)
