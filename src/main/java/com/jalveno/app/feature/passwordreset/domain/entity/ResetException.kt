/*
 * Open base exception type for password-reset failures, unchecked at runtime.
 */
package com.jalveno.app.feature.passwordreset.domain.entity

open class ResetException(message: String) : RuntimeException(message)
