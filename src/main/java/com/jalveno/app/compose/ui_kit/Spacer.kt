/*
 * Shorthands for the Compose Spacer: weighted ones inside Column or Row scopes, and a fixed-size
 * one taking explicit height and width.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.Spacer(
    weight: Float,
    fill: Boolean = true,
) {
    // Weight shares the leftover height; weights 1 and 2 split 90dp into 30dp and 60dp.
    Spacer(modifier = Modifier.weight(weight, fill))
}

@Composable
fun RowScope.Spacer(
    weight: Float,
    fill: Boolean = true,
) {
    Spacer(modifier = Modifier.weight(weight, fill))
}

// Height comes first in the parameter list, so positional calls set the height.
@Composable
fun Spacer(height: Dp = 0.dp, width: Dp = 0.dp) {
    // size takes width first, so the order swaps here; a zero dimension collapses that axis.
    Spacer(modifier = Modifier.size(width, height))
}
