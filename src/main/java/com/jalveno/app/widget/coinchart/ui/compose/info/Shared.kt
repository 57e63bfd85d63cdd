/*
 * Three composables render the chart's info texts: a highlighted price, a percent-change badge and
 * a centred time caption. Each takes its text or state as a lambda and calls it during
 * composition, so only that composable reads the value. The badge turns its state's resource ids
 * into colours, animates changes between them, and paints a rounded rectangle behind its padded
 * text through a private DrawScope helper. A sample badge state for previews sits at the end.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.widget.coinchart.R
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun HighlightedPrice(text: () -> String, modifier: Modifier = Modifier) {
    Text(
        text = text(),
        modifier = modifier,
        color = colorResource(R.color.g),
        style = AppTheme.typography.title.withDefaults()
            .copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    )
}

@Composable
internal fun PriceChangePercent(
    state: () -> PriceChangePercentState?,
    modifier: Modifier = Modifier,
) {
    // A null state emits nothing at all, so the badge, its padding and its background vanish
    // together.
    val currentState = state() ?: return

    // When the state changes, both colours animate from the old resource colour to the new one
    // rather than switching at once.
    val textColor by animateColorAsState(colorResource(currentState.textColorId))
    val backgroundColor by animateColorAsState(colorResource(id = currentState.backgroundColorId))
    val density        = LocalDensity.current
    // Converted with the current density, so 4dp becomes 10px at density 2.5.
    val backgroundRadiusPx = with(density) { 4.dp.toPx() }
    // The background is drawn behind the padded area, so it covers the padding too.
    val indicatorModifier = modifier
        .drawBehind {
            // The animated colour is read inside the draw lambda, so each frame of the colour
            // animation repaints the background.
            drawIndicator(backgroundRadiusPx, backgroundColor)
        }
        .padding(horizontal = 4.dp, vertical = 2.dp)

    Text(
        text = asString(currentState.text),
        modifier = indicatorModifier,
        color = textColor,
        style = AppTheme.typography.badge.withDefaults()
            .copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    )
}

/**
 * With no size or offset given, drawRoundRect fills the whole draw area, which here is the padded
 * text bounds.
 */
private fun DrawScope.drawIndicator(backgroundRadiusPx: Float, backgroundColor: Color) {
    drawRoundRect(
        color = backgroundColor,
        cornerRadius = CornerRadius(backgroundRadiusPx, backgroundRadiusPx),
    )
}

@Composable
internal fun Time(text: () -> String, modifier: Modifier = Modifier) {
    Text(
        text = text(),
        modifier = modifier,
        color = colorResource(R.color.e),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.caption.withDefaults(),
    )
}

// Sample state used by previews.
internal fun previewPriceChangePercent() = PriceChangePercentState(
    text = "+2.7%".toTextResource(),
    textColorId = R.color.j,
    backgroundColorId = R.color.i,
)
