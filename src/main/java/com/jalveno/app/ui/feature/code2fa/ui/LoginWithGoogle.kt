/*
 * Parcelable Google sign-in flow: required token, nullable profile fields, code2Fa null by
 * default.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginWithGoogle(
    val code2Fa: String? = null,
    val token: String,
    val fullName: String?,
    val firstName: String?,
    val email: String?,
) : CurrentFlow
