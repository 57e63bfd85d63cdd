package com.jalveno.app.widget.ratedpassword

import a3.m_2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalveno.app.widget.ratedpassword.ui.compose.RatedPasswordRoot

import f3.a0_2

import o1.c3_2

import o4.t_2

/**
 * onEvent has no default, so callers must pass it, even if only null. The default
 * interactionSource is remembered, so it survives recomposition.
 */
@Composable
fun RatedPasswordWidget(
    modifier: m_2 = m_2.a_5,
    state: PasswordInputState = PasswordInputState(),
    imeAction: Int = t_2.b.a(),
    keyboardActions: c3_2 = c3_2(),
    interactionSource: a0_2 = remember { a0_2() },
    onEvent: ((PasswordInputEvent) -> Unit)?,
) {
    RatedPasswordRoot(
        modifier,
        state,
        imeAction,
        keyboardActions,
        interactionSource,
        onEvent = onEvent,
    )
}
