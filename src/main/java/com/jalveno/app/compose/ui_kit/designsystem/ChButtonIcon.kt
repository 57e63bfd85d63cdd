package com.jalveno.app.compose.ui_kit.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * An icon beside a ChButton's text: a drawable tinted with the text colour, or any content.
 */
sealed interface ChButtonIcon {
    data class ResId(@DrawableRes val resId: Int) : ChButtonIcon
    data class Content(val content: @Composable RowScope.() -> Unit) : ChButtonIcon
}
