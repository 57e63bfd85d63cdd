/*
 * Shows a 32 dp accent-colored indeterminate spinner with a 2 dp stroke, centered in a box that
 * adds 16 dp of top padding and, unlike a full-screen box, sizes itself to the spinner.
 */
package com.jalveno.app.compose.ui_kit.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun LoadMoreCircularProgress(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(top = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = AppTheme.colors.accent,
            strokeWidth = 2.dp,
        )
    }
}
