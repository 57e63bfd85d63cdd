/*
 * Pairs a button state with its label text for the continue button.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ContinueButtonState(
    val state: ButtonState,
    val text: TextResource
)
