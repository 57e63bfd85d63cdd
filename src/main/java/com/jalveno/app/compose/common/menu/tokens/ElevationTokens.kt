/*
 * Fixed elevation steps in dp, which menu tokens refer to by level.
 */
package com.jalveno.app.compose.common.menu.tokens

import androidx.compose.ui.unit.dp

object ElevationTokens {
    val level0 = 0.0.dp
    val level1 = 1.0.dp
    val level3 = 3.0.dp
    val level6 = 6.0.dp
    val level8 = 8.0.dp
    val level12 = 12.0.dp
}
