/*
 * Holds the two-factor screen's render state: the code input field and the action button. Both
 * fields are val, so any change means a new instance.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.ui.feature.code2fa.R

data class Code2FactorViewState(
    val codeState: TextInputState,
    val actionButtonState: ButtonState
) {
    companion object {
        /**
         * Factory with defaults: a code field with a preset value and the code-input label
         * resource, and a button in ButtonState.IDLE. Callers can override either argument.
         */
        fun create(
            codeState: TextInputState = TextInputState(
                value = TextInputValue.StringValue("555555"),
                label = R.string.code_input_label.toTextResource(),
            ),
            actionButtonState: ButtonState = ButtonState.IDLE
        ): Code2FactorViewState = Code2FactorViewState(
            codeState = codeState,
            actionButtonState = actionButtonState,
        )
    }
}
