/*
 * Pairs a ButtonState with the TextResource shown on it, so the resend button's state and its
 * label travel together as one value.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ResendButtonState(
    val state: ButtonState,
    val text: TextResource
        )
