/*
 * Parcelable email-and-password login flow; code2Fa defaults to null, so it can be created without
 * one.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginWithEmailAndPassword(
    val email: String,
    val password: String,
    val code2Fa: String? = null
) : CurrentFlow
