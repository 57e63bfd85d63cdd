/*
 * Value passed to changePassword; code2Fa defaults to null, and data class equality compares all
 * three fields.
 */
package com.jalveno.app.sdk.api.settings.passwordchange.entity

public data class PasswordChangeParams(
    val oldPassword: String,
    val newPassword: String,
    val code2Fa: String? = null,
)
