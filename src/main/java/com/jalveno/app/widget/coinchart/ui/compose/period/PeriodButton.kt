/*
 * Renders one period option as a bordered text button whose look follows a PeriodButtonState. The
 * state lambda is read once per composition. Four exhaustive whens then map it to the content
 * colour, the ButtonState handed to TextButtonCustom, the border width and the border colour.
 * Colours and width animate between states. The border is painted behind the button after clipping
 * to a 4dp rounded shape, and clicks go straight to onClick.
 */
package com.jalveno.app.widget.coinchart.ui.compose.period

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import com.jalveno.app.widget.coinchart.R
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun PeriodButton(
    text: String,
    state: () -> PeriodButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Every mapping below reads this one value, so all four stay consistent within a composition.
    val currentState   = state()

    val contentColor: Color by animateColorAsState(
        when (currentState) {
            PeriodButtonState.Chosen    -> colorResource(R.color.k)
            PeriodButtonState.ChosenLoading  -> colorResource(R.color.k)
            PeriodButtonState.Idle   -> colorResource(R.color.d)
            PeriodButtonState.Loading   -> colorResource(R.color.k)
        }
    )

    // Both loading states map to LOADING and Chosen maps to DISABLED, so Idle is the only state
    // given IDLE.
    val buttonState = when (currentState) {
        PeriodButtonState.Chosen    -> ButtonState.DISABLED
        PeriodButtonState.ChosenLoading  -> ButtonState.LOADING
        PeriodButtonState.Idle   -> ButtonState.IDLE
        PeriodButtonState.Loading   -> ButtonState.LOADING
    }

    // The two chosen states get a 1dp border and the others get 0dp; the width animates, so the
    // border grows or shrinks as a button is chosen or released.
    val strokeWidthDp: Dp by animateDpAsState(
        when (currentState) {
            PeriodButtonState.Chosen    -> 1.dp
            PeriodButtonState.ChosenLoading  -> 1.dp
            PeriodButtonState.Idle   -> 0.dp
            PeriodButtonState.Loading   -> 0.dp
        }
    )

    val strokeColor: Color by animateColorAsState(
        when (currentState) {
            PeriodButtonState.Chosen    -> colorResource(R.color.k)
            PeriodButtonState.ChosenLoading  -> colorResource(R.color.k)
            // Unchosen buttons take the theme outline colour.
            PeriodButtonState.Idle   -> AppTheme.colors.outline
            PeriodButtonState.Loading   -> AppTheme.colors.outline
        }
    )

    val density        = LocalDensity.current
    // The animated width is converted on each recomposition; for example, 1dp at density 3 gives
    // 3px.
    val strokeWidthPx  = with(density) { strokeWidthDp.toPx() }
    val radiusPx       = with(density) { 4.dp.toPx() }
    // The clip comes first, so the stroke drawn next is cut to the same 4dp rounded shape. A
    // stroke is centred on the rectangle's edge, so its outer half falls outside and is clipped
    // away.
    val borderModifier = modifier
        .clip(RoundedCornerShape(4.dp))
        .drawBehind {
            drawBorder(strokeWidthPx, radiusPx, strokeColor)
        }

    TextButtonCustom(
        text = text,
        state = buttonState,
        modifier = borderModifier,
        color = contentColor,
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        contentOpacity = { 1f },
        textStyle = AppTheme.typography.button.withDefaults(),
        onClick = onClick,
    )
}

/**
 * Outlines the whole draw area with a rounded stroke of the given width and colour.
 */
private fun DrawScope.drawBorder(
    strokeWidthPx: Float,
    radiusPx: Float,
    strokeColor: Color
) {
    drawRoundRect(
        color = strokeColor,
        cornerRadius = CornerRadius(radiusPx, radiusPx),
        style = Stroke(width = strokeWidthPx)
    )
}
