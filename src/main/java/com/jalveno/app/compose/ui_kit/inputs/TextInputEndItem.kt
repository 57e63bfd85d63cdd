/*
 * Closed set of two trailing items for a text input, a text button or an icon button, each with
 * its own click callback, so a when over the type must handle both.
 */
package com.jalveno.app.compose.ui_kit.inputs

import com.jalveno.app.base.resources.TextResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public sealed interface TextInputEndItem {
    public data class TextButton(
        val text: TextResource,
        val enabled: Boolean = true,
        val onClick: () -> Unit,
    ) : TextInputEndItem

    public data class IconButton(
        val resId: Int,
        val size: Dp = 24.dp,
        val color: Color? = null,
        val onClick: () -> Unit,
    ) : TextInputEndItem
}
