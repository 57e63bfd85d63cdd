/*
 * Carries the email and code, plus an optional anonymUpgradeToken.
 */
package com.jalveno.app.ui.api.auth.confirmregistration.entity

data class ConfirmRegistrationParams(
    val email: String,
    val code: String,
    val anonymUpgradeToken: String?,
)
