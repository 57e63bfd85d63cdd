/*
 * Holds the label and the enabled, disabled or other state for the form's action button.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class ActionButtonState(
    val text: TextResource,
    val state: ButtonState
)
