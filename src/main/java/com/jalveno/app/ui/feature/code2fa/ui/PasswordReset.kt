/*
 * Parcelable password-reset flow; code2Fa is optional, while email, newPassword and code are
 * required.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordReset(
    val email: String,
    val code2Fa: String? = null,
    val newPassword: String,
    val code: String
) : CurrentFlow
