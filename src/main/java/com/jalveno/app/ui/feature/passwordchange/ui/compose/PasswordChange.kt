/*
 * Renders the password change screen without holding any state of its own. Every field value and
 * the continue button's state come from PasswordChangeViewState, and every user event goes out
 * through PasswordChangeCallbacks, so the caller owns the state and recomposes this with new
 * values. A top bar with a close action sits above a scrolling form: the old password, a rated new
 * password and a fixed alert. The continue button comes after the scrolling area.
 */
package com.jalveno.app.ui.feature.passwordchange.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.PasswordInput
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.passwordchange.R
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeViewState
import com.jalveno.app.widget.ratedpassword.RatedPasswordWidget
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import theme.AppTheme
import theme.toTextStyle

@Composable
internal fun PasswordChange(
    state: PasswordChangeViewState,
    callbacks: PasswordChangeCallbacks
){
    // The outer column stacks the top bar, the scrolling form and the button from top to bottom,
    // centred horizontally on the screen background colour.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .background(colorResource(R.color.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        TopNav(
            middleContent = MiddleContent.Title(R.string.Account_ChangePassword.spannableString),
            navigationIcon = {
                Close(onClick = callbacks.onClose)
            }
        )

        // weight(1f) gives this column all the height the top bar and the button leave, so only
        // the form scrolls and the button stays below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .smartPadding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both values are read from the composition here so that the keyboard actions below
            // can use them. The keyboard controller may be null, which is why it is called with ?.
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current

            // The old-password text goes out as a plain String. Its onDone handler moves focus
            // down to the next field, the new-password widget.
            PasswordInput(
                state = state.oldPasswordState,
                onValueChange = callbacks.onOldPasswordChange,
                imeAction = ImeAction.Next,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.moveFocus(FocusDirection.Down)
                })
            )

            // This widget reports a RatedPassword rather than raw text. On done it hides the soft
            // keyboard, when a controller exists, and clears focus.
            RatedPasswordWidget(
                modifier = Modifier.padding(top = 8.dp),
                state = state.newPasswordState,
                onPasswordRated = callbacks.onNewPasswordChange,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                })
            )

            // The alert's colour, icon and message come only from resources and do not change with
            // the view state.
            Alert(
                backgroundColor = colorResource(R.color.alert_background),
                iconRes = R.drawable.ic_alert,
                text = stringResource(R.string.alert_message),
                modifier = Modifier.padding(top = 24.dp),
                textStyle = AppTheme.typography.body.toTextStyle(),
            )
        }

        // The button's state comes entirely from continueButtonState, so the view state controls
        // when it can be used.
        PrimaryButtonL(
            text = stringResource(R.string.continue_button),
            modifier = Modifier
                .smartPadding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            state = state.continueButtonState,
            onClick = callbacks.onContinue
        )
    }
}
