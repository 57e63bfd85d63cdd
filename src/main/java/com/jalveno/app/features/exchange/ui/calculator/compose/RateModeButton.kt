/*
 * Draws a tappable rate-mode card with a round icon, a title and a value line, styled by one of
 * three RateModeButtonState values. The state is read once per composition from stateProvider. It
 * is mapped to a ButtonState for ContentButtonCustom and to five animated targets: border color,
 * border width, icon-circle fill, title color and value color. Border and circle are painted with
 * drawBehind, so colors read inside those draw lambdas only trigger redraws. Chosen and Disabled
 * share ButtonState.DISABLED and differ only in these colors and widths.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.withDefaults

@Composable
@Suppress("LongMethod")
fun RateModeButton(
    stateProvider: () -> RateModeButtonState,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes valueRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colorGreen200 = colorResource(R.color.green_200)

    val colorGreen900 = colorResource(R.color.green_900)
    val colorBlack900 = colorResource(R.color.black_900)
    val colorBlack600 = colorResource(R.color.black_600)
    val colorBlack400 = colorResource(R.color.black_400)
    val colorBlack300 = colorResource(R.color.black_300)

    // Disabled uses these 40% alpha variants to look faded while keeping the same hues.
    val colorBlack400alpha04 = colorBlack400.copy(alpha = 0.4f)
    val colorBlack900alpha04 = colorBlack900.copy(alpha = 0.4f)

    // Calling the provider during composition subscribes this composable to any snapshot state it
    // reads, so a change recomposes it and retargets every animation below.
    val state = stateProvider()
    val buttonState = when (state) {
        RateModeButtonState.Chosen -> ButtonState.DISABLED
        RateModeButtonState.Idle -> ButtonState.IDLE
        RateModeButtonState.Disabled -> ButtonState.DISABLED
    }
    val borderColor: State<Color> = animateColorAsState(
        targetValue = when (state) {
            RateModeButtonState.Chosen -> colorGreen900
            RateModeButtonState.Idle -> colorBlack300
            RateModeButtonState.Disabled -> colorBlack400alpha04
        }
    )
    // The Chosen border is one dp thicker than the other two states.
    val borderWidth: State<Dp> = animateDpAsState(
        targetValue = when (state) {
            RateModeButtonState.Chosen -> 3.dp
            RateModeButtonState.Idle -> 2.dp
            RateModeButtonState.Disabled -> 2.dp
        }
    )
    val fillColor: State<Color> = animateColorAsState(
        targetValue = when (state) {
            RateModeButtonState.Chosen -> colorGreen900
            RateModeButtonState.Idle -> colorBlack400
            RateModeButtonState.Disabled -> colorBlack400alpha04
        }
    )
    val labelColor: State<Color> = animateColorAsState(
        targetValue = when (state) {
            RateModeButtonState.Chosen -> colorBlack900
            RateModeButtonState.Idle -> colorBlack900
            RateModeButtonState.Disabled -> colorBlack900alpha04
        }
    )
    val valueColor: State<Color> = animateColorAsState(
        targetValue = when (state) {
            RateModeButtonState.Chosen -> colorBlack900
            RateModeButtonState.Idle -> colorBlack600
            RateModeButtonState.Disabled -> colorBlack400alpha04
        }
    )

    val drawRadius = with(LocalDensity.current) { 8.dp.toPx() }
    // borderWidth.value is read here in composition, so each frame of the width animation
    // recomposes; the border color is read only inside drawBehind.
    val drawBorderWidthPx = with(LocalDensity.current) { borderWidth.value.toPx() }

    // clip comes before drawBehind, so the stroke, which is centered on the edge, loses its outer
    // half: a 3 dp Chosen stroke shows 1.5 dp and a 2 dp stroke shows 1 dp. The 8 dp corner radius
    // matches the clip shape.
    val contentModifier = modifier
        .clip(RoundedCornerShape(8.dp))
        .drawBehind {
            drawRoundRect(
                color = borderColor.value,
                cornerRadius = CornerRadius(drawRadius),
                style = Stroke(drawBorderWidthPx),
            )
        }

    // A constant opacity of 1 leaves the content undimmed in every state, so the faded Disabled
    // look comes only from the alpha colors above.
    ContentButtonCustom(
        contentPadding = PaddingValues(14.dp),
        modifier = contentModifier,
        state = buttonState,
        height = ButtonHeight.Preferred(84.dp),
        contentOpacity = { 1f },
        onClick = onClick,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val circleSize = 24.dp
            // Half of the 24 dp box, 12 dp, in pixels; drawCircle centers on the box by default,
            // so the circle fills it exactly.
            val circleRadius = with(LocalDensity.current) { (circleSize / 2).toPx() }

            Box(
                modifier = Modifier
                    .size(circleSize)
                    .drawBehind {
                        drawCircle(
                            color = fillColor.value,
                            radius = circleRadius,
                        )
                    },
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false,
            ) {
                // Unspecified tint keeps the drawable's own colors; at 16 dp inside the 24 dp
                // circle it leaves a 4 dp margin on each side.
                Icon(
                    painter = painterResource(id = iconRes),
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
            }

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // includeFontPadding = false drops the platform's extra font padding, so the gap
                // between title and value is just the value's 2 dp top padding.
                Text(
                    text = stringResource(titleRes),
                    color = labelColor.value,
                    style = AppTheme.typography.subtitle.withDefaults()
                        .copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            )
                        )
                )

                Text(
                    text = stringResource(valueRes),
                    modifier = Modifier.padding(top = 2.dp),
                    color = valueColor.value,
                    style = AppTheme.typography.body.withDefaults()
                        .copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            )
                        )
                )
            }
        }
    }
}
