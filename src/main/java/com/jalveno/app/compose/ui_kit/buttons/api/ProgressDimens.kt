/*
 * Holds a progress indicator's size, 16 dp unless one is given.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ProgressDimens(
    val size: Dp = 16.dp
)
