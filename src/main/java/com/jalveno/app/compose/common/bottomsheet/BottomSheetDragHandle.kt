/*
 * Draws the drag handle for a bottom sheet. It is a full-width row that centres a small rounded
 * bar in the theme's outline colour. A separate helper adds vertical padding to a modifier that
 * the caller passes in.
 */
package com.jalveno.app.compose.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun bottomSheetDragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The bar is 36 dp wide and 3 dp tall, and its 2 dp corner radius rounds the short ends.
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(AppTheme.colors.outline)
        )
    }
}

/**
 * This returns a Modifier and emits no UI, so it only takes effect once the caller applies it to a
 * layout.
 */
@Composable
fun bottomSheetTopPadding(modifier: Modifier, top: Dp = 12.dp, bottom: Dp = 24.dp): Modifier = modifier.padding(top = top, bottom = bottom)
