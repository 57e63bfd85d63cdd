/*
 * Draws the set-password screen from a SetPasswordViewState. A top bar's close icon calls onClose.
 * A scrollable middle area shows either the rated password input or an error illustration, chosen
 * by the state's subtype. A full-width button below it takes its label and state from
 * continueButtonState and calls onAction. Typed passwords reach the caller through
 * onPasswordChange. The screen itself keeps only the focus requester and the scroll state.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.ErrorDescription
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordViewState
import com.jalveno.app.widget.ratedpassword.RatedPasswordWidget
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import androidx.compose.foundation.layout.imePadding
import theme.AppTheme
import theme.withDefaults

/**
 * Used for both Idle and Loading. It passes the state's passwordState to the widget unchanged, so
 * Loading's fixed PasswordInputState(false) reaches the widget as is.
 */
@Composable
private fun PasswordInputBody(
    state: SetPasswordViewState,
    focusRequester: FocusRequester,
    onPasswordChange: (RatedPassword) -> Unit,
) {
    // The keyboard controller can be null, which is why hiding it below uses a safe call while
    // clearing focus always runs.
    val localKeyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // "Done" on the keyboard hides it and drops focus from the input
    val callbacks = KeyboardActions(
        onDone = {
            localKeyboard?.hide()
            focusManager.clearFocus()
        },
    )

    // The rated password goes straight to the caller's handler without being stored here, so the
    // next state has to come back from the caller.
    RatedPasswordWidget(
        state = state.passwordState,
        imeAction = ImeAction.Done,
        keyboardActions = callbacks,
        focusRequester = focusRequester,
        onPasswordRated = onPasswordChange,
    )
}

/**
 * Declared on ColumnScope so that weightSpacer can be called inside the parent Column. It is given
 * a weight of 0.35 above the centered error block and 0.65 below it.
 */
@Composable
private fun ColumnScope.ErrorBody(
    description: ErrorDescription,
) {

    weightSpacer(weight = 0.35f)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_error),
        )
        // The title and the text both use text_primary with centered alignment. The 30 dp and 4 dp
        // top paddings keep the title apart from the image and the text close to the title.
        Text(
            modifier = Modifier
                .padding(top = 30.dp),
            text = asString(description.title),
            color = colorResource(id = R.color.text_primary),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.withDefaults(),
        )
        Text(
            modifier = Modifier
                .padding(top = 4.dp),
            text = asString(description.text),
            color = colorResource(id = R.color.text_primary),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.withDefaults(),
        )
    }

    weightSpacer(weight = 0.65f)
}

/**
 * The FocusRequester defaults to a remembered instance that lives for the whole composition. A
 * caller that wants to move focus into the password field can pass its own.
 */
@Composable
internal fun SetPassword(
    state: SetPasswordViewState,
    callbacks: SetPasswordCallbacks,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // imePadding lifts the whole column, including the bottom button, above the on-screen keyboard
    // when it opens.
    Column(
        modifier = Modifier.defaultWindowPadding().imePadding()
            .background(colorResource(id = R.color.background_primary)),
        horizontalAlignment = Alignment.Start,
    ) {
        TopNav(
            navigationIcon = { Close(onClick = callbacks.onClose) },
            middleContent = MiddleContent.Title(
                R.string.set_password_title.spannableString,
            ),
        )

        // weight(1f) gives this area all the height between the top bar and the button.
        // verticalScroll lets tall content scroll instead of pushing the button away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            // The when is exhaustive over the sealed class, so a new subtype will not compile
            // until it gets a branch here.
            when (state) {
                is SetPasswordViewState.Error -> ErrorBody(state.description)
                is SetPasswordViewState.Idle,
                is SetPasswordViewState.Loading,
                -> {
                    PasswordInputBody(state, focusRequester, callbacks.onPasswordChange)
                }

                is SetPasswordViewState.RecoverableError -> ErrorBody(state.description)
            }
        }

        // The button sits outside the scroll area and is drawn in every state, errors included. It
        // always calls the same onAction, so the caller must decide what a press means for the
        // current state.
        PrimaryButtonL(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = asString(state.continueButtonState.text),
            state = state.continueButtonState.state,
            onClick = callbacks.onAction,
        )
    }
}
