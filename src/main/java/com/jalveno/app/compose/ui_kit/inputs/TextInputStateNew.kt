/*
 * Immutable input state with a required label, loading, success and enabled flags, and optional
 * error and placeholder text; its empty companion lets extension factories attach.
 */
package com.jalveno.app.compose.ui_kit.inputs

import com.jalveno.app.base.resources.TextResource

public data class TextInputStateNew(
    val value: TextInputValueNew,
    val label: TextResource,
    val loading: Boolean = false,
    val success: Boolean = false,
    val enabled: Boolean = true,
    val errorText: TextResource? = null,
    val placeholder: TextResource? = null,
) {
    public companion object
}
