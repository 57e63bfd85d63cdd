/*
 * Draws the sign-up screen as one scrolling column from a SignUpViewState and reports the user's
 * actions through SignUpCallbacks instead of changing any state itself. The checkbox and email
 * field only display state values, so they change only when the caller supplies a new state.
 * Toggling updates works from the box or anywhere on its row. The continue button hides the
 * keyboard before calling onContinue. The social sign-in and agreements sections get their
 * callback groups passed straight through.
 */
package com.jalveno.app.ui.feature.auth.ui.signup.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.EmailInput
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AccessToBenefitsDisclaimer
import com.jalveno.app.ui.feature.auth.ui.auth.compose.Agreements
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthInfoDisclaimer
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocials
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpViewState
import androidx.compose.foundation.layout.imePadding
import theme.AppTheme

@Composable
fun SignUp(
    state: SignUpViewState,
    callbacks: SignUpCallbacks,
) {
    // Used to resolve titleText, a TextResource, into the button's string.
    val context = LocalContext.current
    // Can be null when no software keyboard controller is available, which is why the calls below
    // use safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Vertical scrolling keeps the whole form reachable on short screens, and imePadding adds room
    // for the on-screen keyboard after the window padding.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .defaultWindowPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Exactly one disclaimer appears at the top, chosen by the state flag.
        if (state.showAccessToBenefitsDisclaimer) {
            AccessToBenefitsDisclaimer()
        } else {
            AuthInfoDisclaimer()
        }

        // The Done key only hides the keyboard and clears focus, so submitting happens only
        // through the continue button.
        EmailInput(
            state = state.inputState,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            onClear = callbacks.onClearEmail,
            onValueChange = callbacks.onEmailChange
        )

        // Remembered so the row keeps the same interaction source across recompositions. Because
        // indication is null, taps on the row show no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // A tap anywhere on the row passes the negation of the current value, so canSend false
        // sends true. The row's height is capped at 48dp.
        Row(
            modifier = Modifier
                .padding(start = 2.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .heightIn(max = 48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { callbacks.onCanSendUpdatesChange(!state.canSend) }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // It shows state.canSend and hands the new value to the same callback the row uses, so
            // both paths reach the caller identically.
            Checkbox(
                checked = state.canSend,
                onCheckedChange = callbacks.onCanSendUpdatesChange,
                colors = CheckboxDefaults.colors(
                    uncheckedColor = colorResource(R.color.checkbox_unchecked)
                )
            )

            Text(
                text = stringResource(R.string.can_send_updates),
                color = colorResource(R.color.can_send_updates_text),
                style = AppTheme.typography.label,
            )
        }

        // The label is titleText resolved with the current context. enabled is fixed to true, and
        // the button's look is driven by buttonState.
        PrimaryButtonL(
            text = state.titleText.getString(context),
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth(),
            state = state.buttonState,
            enabled = true
        ) {
            // The keyboard is hidden first, then the caller's continue action runs.
            keyboardController?.hide()
            callbacks.onContinue()
        }

        // Receives the state and callback group unchanged from this screen's inputs.
        AuthViaSocials(
            state = state.googleButtonState,
            callbacks = callbacks.authViaSocialsCallbacks,
            modifier = Modifier.padding(16.dp)
        )

        Agreements(
            callbacks = callbacks.agreementsCallbacks,
            modifier = Modifier.padding(16.dp)
        )
    }
}
