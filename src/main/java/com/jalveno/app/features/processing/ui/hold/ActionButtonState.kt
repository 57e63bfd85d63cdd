/*
 * An action button: its text id together with its ButtonState.
 */
package com.jalveno.app.features.processing.ui.hold

import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ActionButtonState(
    val textId: Int,
    val buttonState: ButtonState
)
