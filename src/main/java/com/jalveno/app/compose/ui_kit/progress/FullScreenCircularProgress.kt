/*
 * Shows an indeterminate progress spinner, 42 dp wide with a 3 dp stroke in the theme accent
 * color, centered in a box that fills all the space its parent allows.
 */
package com.jalveno.app.compose.ui_kit.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun FullScreenCircularProgress(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Only the surrounding box grows with the screen; the spinner keeps its fixed size.
        CircularProgressIndicator(
            modifier = Modifier.size(42.dp),
            color = AppTheme.colors.accent,

            strokeWidth = 3.dp,
        )
    }
}
