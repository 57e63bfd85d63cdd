package com.jalveno.app.compose.common.layout

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * A Column that automatically fills the available space by dynamically calculating
 * the number of items needed based on their height
 */
@Composable
fun ShimmerColumn(
    height: Dp,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // Calculate how many items fit in the available height
        val availableHeight = if (constraints.hasBoundedHeight) {
            maxHeight
        } else {
            LocalConfiguration.current.screenHeightDp.dp
        }
        val itemCount = ceil(availableHeight / (height + itemHeight)).toInt()

        Log.d("ShimmerColumn", "Calculated item count: $itemCount")

        Column(
            verticalArrangement = Arrangement.spacedBy(itemHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            for (i in 0 until itemCount) {
                content()
            }
        }
    }
}
