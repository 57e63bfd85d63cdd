/*
 * Groups the handlers the sign-up screen invokes: email edits and clearing, the updates checkbox,
 * and continue, plus nested callback groups for social sign-in and agreements.
 */
package com.jalveno.app.ui.feature.auth.ui.signup.compose

import com.jalveno.app.ui.feature.auth.ui.auth.compose.AgreementsCallbacks
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsCallbacks

data class SignUpCallbacks(
    val onEmailChange: (String) -> Unit,
    val onClearEmail: () -> Unit,
    val onCanSendUpdatesChange: (Boolean) -> Unit,
    val onContinue: () -> Unit,
    val authViaSocialsCallbacks: AuthViaSocialsCallbacks,
    val agreementsCallbacks: AgreementsCallbacks
)
