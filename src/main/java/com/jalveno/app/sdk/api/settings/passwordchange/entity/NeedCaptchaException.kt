/*
 * PasswordChangeException subtype whose message defaults to null, so it can be thrown without
 * arguments.
 */
package com.jalveno.app.sdk.api.settings.passwordchange.entity

public class NeedCaptchaException(message: String? = null) : PasswordChangeException(message)
