/*
 * PasswordChangeException subtype that passes its nullable message up to RuntimeException.
 */
package com.jalveno.app.sdk.api.settings.passwordchange.entity

public class Invalid2FaCodeException(
    message: String?,
) : PasswordChangeException(message)
