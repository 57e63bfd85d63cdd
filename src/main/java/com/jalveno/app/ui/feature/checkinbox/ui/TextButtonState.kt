/*
 * Pairs the button's enabled, disabled or loading state with its displayed text.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class TextButtonState(
    val state: ButtonState,
    val text: TextResource,
)
