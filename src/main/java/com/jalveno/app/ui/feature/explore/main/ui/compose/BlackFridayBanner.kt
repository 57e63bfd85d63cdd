/*
 * Draws a full-width, rounded, gradient-backed button that fades and slides in or out from its top
 * edge as visible changes. Clicks are passed straight to onClick.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButton

@Composable
fun BlackFridayBanner(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Enter grows downward from the top with a fade and exit shrinks back toward the top, so the
    // content below moves smoothly.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        val endColor = Color(android.graphics.Color.parseColor("#373839"))
        // remember keeps one color list across recompositions, so the brush gets the same
        // instance.
        val colors = remember {
            val startColor = Color(android.graphics.Color.parseColor("#373839"))
            listOf(startColor, endColor)
        }
        // clip precedes background here, so the gradient is drawn inside the 8 dp rounded corners.
        SimpleContentButton(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = colors
                    ),
                )
                .fillMaxWidth(),
            onClick = onClick,
            backgroundColor = Color(android.graphics.Color.parseColor("#4B4D4E")),
            content = {}
        )
    }
}
