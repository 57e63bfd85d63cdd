package com.jalveno.app.compose.ui_kit.inputs

import com.jalveno.app.base.resources.TextResource

/**
 * Unlike TextInputState, label is required here. The empty companion lets extensions be called as
 * TextInputStateNew.name.
 */
public data class TextInputStateNew(
    val textInputValue: TextInputValueNew,
    val label: TextResource,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isEnabled: Boolean = true,
    val errorText: TextResource? = null,
    val placeholder: TextResource? = null,
) {
    public companion object
}
