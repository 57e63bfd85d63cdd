/*
 * Draws a full-width label: a rounded horizontal-gradient background with a row of text and a
 * fixed-size image on top. Both children sit in one Box, so the Row is layered over the background
 * rather than stacked below it. The text reports its measured pixel height into local state, and
 * that state drives the background's height. This makes the background resize one recomposition
 * after the text lays out.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import theme.AppTheme

@Composable
fun SafepalLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Starts at 0, so on first composition the background is 32.dp (0 + 18.dp coerced up).
        // Each onGloballyPositioned report writes this state, which recomposes with the measured
        // height.
        var textHeight by remember { mutableIntStateOf(0) }
        // Converts pixels with the current density: 60 px at density 2.0 gives 30.dp, so the
        // background becomes 30 + 18 = 48.dp.
        val textHeightDp = with(LocalDensity.current) { textHeight.toDp() }
        val shape = RoundedCornerShape(8.dp)

        // The background follows the measured text height, but is never lower than 32.dp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((textHeightDp + 18.dp).coerceAtLeast(32.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFB3FE7D),
                            Color(0xFFEBFEDD)
                        ),
                    ),
                    shape = shape,
                )
                .clip(shape),
        )

        // Placed after the background Box, so it draws on top of it; the outer Box's center
        // alignment centers it over the background.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text whatever width the image leaves, so long text wraps and
            // grows taller. Only start padding is applied, so the reported height is the text's
            // own height.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        textHeight = coordinates.size.height
                    },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.labelMedium,
            )

            // Fixed at 70 × 40 dp with a 9.dp inset from the end edge.
            Image(
                modifier = Modifier
                    .padding(end = 9.dp)
                    .width(70.dp)
                    .height(40.dp),
                painter = painterResource(id = R.drawable.img_safepal_exhange_label),
            )
        }
    }

}
