/*
 * Fills a full-width, 70 dp tall box with a left-to-right gradient through the given colors,
 * spread evenly; the caller's modifier comes first, so its settings precede this width and height.
 */
package com.jalveno.app.widget.ruler.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AlphaGradient(
    modifier: Modifier = Modifier,
    list: List<Color>
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(Brush.horizontalGradient(list))
    )
}
