/*
 * Width and height for an icon; each defaults to Dp.Unspecified when omitted.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.ui.unit.Dp

data class IconSize(
    val width: Dp = Dp.Unspecified,
    val height: Dp = Dp.Unspecified,
)
