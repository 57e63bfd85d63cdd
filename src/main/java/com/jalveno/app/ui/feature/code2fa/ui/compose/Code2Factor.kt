/*
 * Renders a code entry screen that holds no state of its own: everything it shows comes from
 * Code2FactorViewState, and every user action is passed to Code2FactorCallbacks. A top bar with a
 * back button sits above a ScaffoldLayout. The layout's floating primary button submits the code,
 * and a scrolling column holds a prompt and a numeric input. Both the button and the keyboard's
 * Done action end in onNextClick, so submit logic lives in one callback.
 */
package com.jalveno.app.ui.feature.code2fa.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.TextInput
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.compose.utils.runIf
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorCallbacks
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorViewState
import theme.LocalScreenPadding
import theme.AppTheme

/**
 * The default FocusRequester is remembered, so it survives recomposition. A caller can supply its
 * own instance to control focus of the code input from outside, because that instance is handed
 * straight to TextInput.
 */
@Composable
internal fun Code2Factor(
    modifier: Modifier = Modifier,
    isBottomNavVisible: Boolean,
    focusRequester: FocusRequester = remember { FocusRequester() },
    state: Code2FactorViewState,
    callbacks: Code2FactorCallbacks
) {
    // imePadding sits on the outer column, so the whole screen, including the floating button, is
    // pushed above the soft keyboard when it opens.
    Column(
        modifier = modifier.defaultWindowPadding().imePadding(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The screen does no back handling itself; the back icon only forwards to onBackClick.
        TopNav(
            navigationIcon = { Back(onClick = callbacks::onBackClick) },
            middleContent = MiddleContent.Title(
                text = com.jalveno.app.compose.R.string.Z3.spannableString
            )
        )
        // weight(1F) lets the scaffold take all height left under TopNav. Its content lambda
        // receives bottomBarSize, the measured size of the floating button area.
        ScaffoldLayout(
            modifier = Modifier.weight(1F),
            floatingButtons = {
                val bottomPadding = if (!isBottomNavVisible) {
                    // With no bottom nav, the button keeps only its own 16dp bottom margin.
                    0.dp
                } else {
                    // When the bottom nav is shown, the button is raised by the nav height so the
                    // nav does not cover it. For example, a 56dp nav gives 16 + 56 = 72dp of
                    // bottom padding.
                    LocalScreenPadding.current.bottomNavHeight
                }
                val buttonModifier = Modifier.optionalPadding(bottom = 16.dp + bottomPadding, horizontal = 16.dp).fillMaxWidth()
                val buttonState = state.actionButtonState
                PrimaryButtonL(
                    text = stringResource(com.jalveno.app.compose.R.string.j2),
                    modifier = buttonModifier,
                    state = buttonState,
                    enabled = true,
                    onClick = callbacks::onNextClick
                )
            }
        ) { bottomBarSize ->
            // Bottom padding keeps the scrolled content clear of the bottom bar
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .optionalPadding(
                        bottom = 16.dp + with(LocalDensity.current) { bottomBarSize.height.toDp() },
                        horizontal = 16.dp
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The 20dp spacers above and below the prompt set the fixed vertical rhythm of the
                // form.
                sizedSpacer(height = 20.dp)
                Text(
                    text = stringResource(com.jalveno.app.compose.R.string.Y3),
                    style = AppTheme.typography.body,
                    color = colorResource(com.jalveno.app.compose.R.color.i)
                )
                sizedSpacer(height = 20.dp)
                // The keyboard controller can be null, which is why it is hidden with a safe call
                // in onDone.
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // The clear icon needs both an error and some text, so an empty field in error
                // state shows no icon.
                val showClearIcon = state.codeState.isError && state.codeState.value.stringValue.isNotEmpty()
                // The value is read only from state.codeState, so typed digits appear on screen
                // only after onCodeChanged leads to new state.
                TextInput(
                    state = state.codeState,
                    onValueChange = callbacks::onCodeChanged,
                    onFocusChanged = callbacks::onCodeFocusChanged,
                    focusRequester = focusRequester,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            // Hide the keyboard and drop focus before submitting the code
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            callbacks.onNextClick()
                        }
                    ),
                    trailingIcon = runIf(showClearIcon) {
                        // Tapping the icon only calls onCodeCleared. Emptying the field depends on
                        // the callback producing a new codeState.
                        IconButton(
                            onClick = callbacks::onCodeCleared,
                            enabled = true
                        ) {
                            // With a null contentDescription, accessibility services get no label
                            // for this icon.
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                )
            }
        }
    }
}
