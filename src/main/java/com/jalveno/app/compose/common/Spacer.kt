/*
 * Spacer helpers for Compose layouts: the weighted ones share out leftover main-axis space in a
 * Row or Column, and the sized one reserves a fixed box.
 */
package com.jalveno.app.compose.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Stable
@Composable
fun ColumnScope.weightSpacer(weight: Float, fill: Boolean = true) {
    Spacer(Modifier.weight(weight, fill))
}

@Stable
@Composable
fun RowScope.weightSpacer(weight: Float, fill: Boolean = true) {
    Spacer(Modifier.weight(weight, fill))
}

@Stable
@Composable
fun sizedSpacer(height: Dp = 0.dp, width: Dp = 0.dp) {
    // The parameters are height then width, so a positional call such as sizedSpacer(8.dp) sets
    // the height and leaves the width at 0.dp.
    Spacer(Modifier.size(height = height, width = width))
}
