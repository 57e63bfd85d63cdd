/*
 * Public entry point that passes the click callback unchanged to the internal SafepalYouWon
 * composable.
 */
package com.jalveno.app.widget.safepal.youwon

import androidx.compose.runtime.Composable
import com.jalveno.app.widget.safepal.youwon.ui.compose.SafepalYouWon

@Composable
fun SafepalYouWonWidget(
    onClick: () -> Unit,
) {
    SafepalYouWon(onClick)
}
