/*
 * Pairs the continue button's visual state with its label, so both are rendered together.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ContinueButtonState(
    val buttonState: ButtonState,
    val textResource: TextResource
)
