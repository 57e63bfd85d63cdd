/*
 * Message-less PasswordChangeException subtype; only its class distinguishes it from
 * InvalidPasswordException.
 */
package com.jalveno.app.sdk.api.settings.passwordchange.entity

public class InvalidPasswordFormatException : PasswordChangeException()
