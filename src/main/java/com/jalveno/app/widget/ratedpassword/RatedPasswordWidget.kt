/*
 * Composable entry point for a password field that reports a RatedPassword. It adds no logic:
 * modifier, state, IME action, keyboard actions, focus requester and the rating callback all go
 * unchanged to RatedPasswordRoot.
 */
package com.jalveno.app.widget.ratedpassword

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction

import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.jalveno.app.widget.ratedpassword.ui.compose.RatedPasswordRoot

/**
 * onPasswordRated has no default, so callers must pass it. The default
 * focusRequester is remembered, so it survives recomposition.
 */
@Composable
fun RatedPasswordWidget(
    modifier: Modifier = Modifier,
    state: PasswordInputState = PasswordInputState(),
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    onPasswordRated: (RatedPassword) -> Unit,
) {
    // These five arguments are passed by position, so they must stay in RatedPasswordRoot's
    // parameter order. onPasswordRated is passed by name.
    RatedPasswordRoot(
        modifier,
        state,
        imeAction,
        keyboardActions,
        focusRequester,
        onPasswordRated = onPasswordRated,
    )
}
