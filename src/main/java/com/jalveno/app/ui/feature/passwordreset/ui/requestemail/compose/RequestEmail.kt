/*
 * Renders the password-reset step where the user enters an email address. It shows a top bar with
 * back and close actions, an email field and a full-width continue button. All displayed data
 * comes from RequestEmailViewState, and every click, edit and clear is forwarded through
 * RequestEmailCallbacks. The only local behaviour is the keyboard's Done action, which hides the
 * keyboard and clears focus without calling any callback.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.EmailInput
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.RequestEmailViewState

/**
 * focusRequester defaults to one remembered across recompositions, and a caller can pass its own
 * to move focus into the email field.
 */
@Composable
internal fun RequestEmail(
    state: RequestEmailViewState,
    callbacks: RequestEmailCallbacks,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Modifiers apply in order, so the background fills only the area inside the window padding.
    // imePadding lifts the content above the soft keyboard.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .imePadding()
            .background(color = colorResource(R.color.background)),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is a string resource turned into spannable text. Back and close are separate
        // callbacks, so the parent decides how each one leaves the flow.
        TopNav(
            middleContent = MiddleContent.Title(R.string.password_reset_title.spannableString),
            navigationIcon = { Back(onClick = callbacks.onBack) },
            actions = { Close(onClick = callbacks.onClose) }
        )
        // fillMaxSize with SpaceBetween keeps the email input at the top and pushes the continue
        // button to the bottom of the remaining space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Composition locals are read here because the onDone lambda below is not composable
            // and cannot read them itself.
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // The field's content comes from state.emailState. Edits and clearing are passed to
            // the callbacks instead of being handled here.
            EmailInput(
                state = state.emailState,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    onDone = {
                        // Hide the keyboard and drop focus when the user confirms input
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                focusRequester = focusRequester,
                onClear = callbacks.onClearEmail,
                onValueChange = callbacks.onEmailChange,
            )

            // The label resource is resolved with the current context, and the button's state
            // comes from continueButtonState.
            PrimaryButtonL(
                text = state.continueButtonState.textResource.getString(LocalContext.current),
                modifier = Modifier.fillMaxWidth(),
                state = state.continueButtonState.buttonState,
                onClick = callbacks.onContinue,
            )
        }
    }
}
