/*
 * An immutable snapshot of an input field's hint, text, error and editability, applied by
 * InputField.setState.
 */
package com.jalveno.app.customview.input_fields

import com.jalveno.app.base.resources.TextResource

data class InputFieldState(
    val editable: Boolean,
    val hint: TextResource,
    val value: TextResource?,
    val error: TextResource?,
)
