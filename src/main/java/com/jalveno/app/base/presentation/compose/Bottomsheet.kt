/*
 * Caps a composable's width at maxWidth, 464.dp by default, and sets no minimum.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.withMaxWidth(maxWidth: Dp = 464.dp) = widthIn(max = maxWidth)
