/*
 * Bundles every user action the login screen can raise as function values, including nested social
 * sign-in and agreement callbacks, so the UI receives them as one argument.
 */
package com.jalveno.app.ui.feature.auth.ui.login.compose

import com.jalveno.app.ui.feature.auth.ui.auth.compose.AgreementsCallbacks
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsCallbacks

data class LogInCallbacks(
    val onEmailChange: (String) -> Unit,
    val onClearEmail: () -> Unit,
    val onPasswordChange: (String) -> Unit,
    val onForgotPassword: () -> Unit,
    val onContinue: () -> Unit,
    val authViaSocialsCallbacks: AuthViaSocialsCallbacks,
    val agreementsCallbacks: AgreementsCallbacks,
)
