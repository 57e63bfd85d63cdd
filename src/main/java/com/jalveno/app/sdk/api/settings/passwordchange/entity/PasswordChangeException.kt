/*
 * Open unchecked base for the password change exceptions, with an optional message that defaults
 * to null.
 */
package com.jalveno.app.sdk.api.settings.passwordchange.entity

public open class PasswordChangeException(message: String? = null) : RuntimeException(message)
