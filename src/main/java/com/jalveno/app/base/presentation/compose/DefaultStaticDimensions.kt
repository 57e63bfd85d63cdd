/*
 * Holds fixed layout sizes, currently the bottom navigation bar height.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DefaultStaticDimensions(
    val bottomNavHeight: Dp = 80.dp
)
