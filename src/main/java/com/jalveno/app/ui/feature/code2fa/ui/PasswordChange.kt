/*
 * Parcelable password-change flow with old and new passwords; code2Fa defaults to null.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordChange(
    val oldPassword: String,
    val newPassword: String,
    val code2Fa: String? = null
) : CurrentFlow
