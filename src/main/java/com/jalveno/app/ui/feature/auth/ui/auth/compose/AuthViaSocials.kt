/*
 * Renders one full-width outlined Google button whose state and click handler come from two small
 * holder classes.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.OutlinedButtonL
import com.jalveno.app.ui.feature.auth.R

/** The state of the social sign-in button (Google). */
data class AuthViaSocialsState(val emailButtonState: ButtonState)

/**
 * Holds the click handler, which the composable passes straight to the button's onClick.
 */
data class AuthViaSocialsCallbacks(val onGoogleContinue: () -> Unit)

/**
 * Sign-in through a social account: one "continue with Google" button.
 */
@Composable
fun AuthViaSocials(
    state: AuthViaSocialsState,
    callbacks: AuthViaSocialsCallbacks,
    modifier: Modifier = Modifier,
) {
    /**
     * The width fills whatever the caller's modifier allows, and the LOADING, DISABLED or IDLE
     * look comes from emailButtonState.
     */
    OutlinedButtonL(
        text = stringResource(R.string.auth_continue_with_google),
        modifier = modifier.fillMaxWidth(),
        state = state.emailButtonState,
        onClick = callbacks.onGoogleContinue,
    )
}
