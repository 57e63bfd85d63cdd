/*
 * Describes a tab's label: Hideable carries text, a visibility flag and a style, while None
 * carries only a style.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import com.jalveno.app.base.resources.TextResource

sealed interface TabTextState {

    data class Hideable(
        val text: TextResource,
        val isVisible: Boolean,
        val style: TabTextStyle,
    ) : TabTextState

    data class None(
        val style: TabTextStyle,
    ) : TabTextState
}
