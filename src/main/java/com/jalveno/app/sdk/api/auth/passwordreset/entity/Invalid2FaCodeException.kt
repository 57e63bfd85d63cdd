/*
 * Another PasswordResetException subtype; its nullable message goes straight to the base class.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class Invalid2FaCodeException(message: String?) : PasswordResetException(message)
