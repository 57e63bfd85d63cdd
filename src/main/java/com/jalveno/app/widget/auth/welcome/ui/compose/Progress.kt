/*
 * Draws a 24dp circular progress spinner with a 2dp stroke in the theme's progress colour. The
 * caller's modifier is applied first, so this size wins over any size the caller set.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import theme.AppTheme

@Composable
internal fun Progress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(24.dp),
        strokeWidth = 2.dp,
        color = AppTheme.colors.progressIndicator,
    )
}
