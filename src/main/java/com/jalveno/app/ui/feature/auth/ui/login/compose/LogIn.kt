/*
 * Lays out the log-in page as one scrolling column: a disclaimer, e-mail and password fields,
 * forgot-password, continue, Google sign-in and the agreements. Every value is read from
 * LogInViewState and every action goes to LogInCallbacks. The page keeps no state of its own
 * beyond the keyboard controller and focus manager it reads.
 */
package com.jalveno.app.ui.feature.auth.ui.login.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.compose.ui_kit.inputs.EmailInput
import com.jalveno.app.compose.ui_kit.inputs.PasswordInput
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AccessToBenefitsDisclaimer
import com.jalveno.app.ui.feature.auth.ui.auth.compose.Agreements
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthInfoDisclaimer
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocials
import com.jalveno.app.ui.feature.auth.ui.login.LogInViewState

/**
 * The log-in page: e-mail and password, "forgot password", continue, sign-in with Google and the
 * agreements, laid out as the sign-up page is.
 */
@Composable
fun LogIn(
    state: LogInViewState,
    callbacks: LogInCallbacks,
) {
    // Both are used by the keyboard handlers below; the controller can be null, which is why its
    // calls are safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // imePadding comes after verticalScroll, so the keyboard's height pads the scrolled content
    // and the lower fields can still be scrolled into view.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .defaultWindowPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Exactly one disclaimer is shown, picked by the state flag.
        if (state.showAccessToBenefitsDisclaimer) {
            AccessToBenefitsDisclaimer()
        } else {
            AuthInfoDisclaimer()
        }

        // Asks the keyboard for a Next key instead of Done; unlike the password field, no keyboard
        // action is passed.
        EmailInput(
            state = state.emailState,
            modifier = Modifier.padding(horizontal = 16.dp),
            imeAction = ImeAction.Next,
            onClear = callbacks.onClearEmail,
            onValueChange = callbacks.onEmailChange
        )

        // Done on the password key only hides the keyboard and clears focus; it does not log in,
        // because only the continue button does.
        PasswordInput(
            state = state.passwordState,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            onValueChange = callbacks.onPasswordChange
        )

        TextButtonL(
            text = stringResource(R.string.forgot_password),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            state = state.forgotPasswordButtonState,
            onClick = callbacks.onForgotPassword
        )

        // enabled is always true; whether the button looks loading or disabled is left to
        // continueButtonState.
        PrimaryButtonL(
            text = stringResource(R.string.log_in_continue),
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth(),
            state = state.continueButtonState,
            enabled = true
        ) {
            // The keyboard hides before onContinue runs, but focus is not cleared here, unlike the
            // password Done action.
            keyboardController?.hide()
            callbacks.onContinue()
        }

        AuthViaSocials(
            state = state.authViaSocialsState,
            callbacks = callbacks.authViaSocialsCallbacks,
            modifier = Modifier.padding(16.dp)
        )

        // Agreements takes only callbacks; no state of this page reaches it.
        Agreements(
            callbacks = callbacks.agreementsCallbacks,
            modifier = Modifier.padding(16.dp)
        )
    }
}
