/*
 * Bundles a ButtonState with its TextResource label as one immutable value, so both are replaced
 * together.
 */
package com.jalveno.app.ui.feature.auth.ui.checkinbox

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ResendButtonState(
    val state: ButtonState,
    val text: TextResource
)
