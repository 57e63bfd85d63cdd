/*
 * Immutable snapshot of a text input: value, optional label, enabled flag, and an error flag with
 * optional error text.
 */
package com.jalveno.app.compose.ui_kit.inputs

import com.jalveno.app.base.resources.TextResource

public data class TextInputState(
    val value: TextInputValue,
    val label: TextResource?,
    val isEnabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: TextResource? = null,
) {
    public companion object
}
