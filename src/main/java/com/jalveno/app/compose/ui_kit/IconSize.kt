/*
 * Width and height pair, each defaulting to Dp.Unspecified when omitted.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.ui.unit.Dp

data class IconSize(
    val width: Dp = Dp.Unspecified,
    val height: Dp = Dp.Unspecified
)
