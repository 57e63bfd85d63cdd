/*
 * Exception for an email that fails validation during a password reset.
 */
package com.jalveno.app.feature.passwordreset.domain.entity

class EmailValidationException(message: String) : ResetException(message)
