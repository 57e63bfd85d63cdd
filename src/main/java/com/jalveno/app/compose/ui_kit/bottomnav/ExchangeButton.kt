/*
 * Draws the bottom navigation's exchange/close toggle as a 56 by 40 dp rounded button whose
 * background is a Brush chosen by the ExchangeButtonColors variant. In the Gradient case three
 * colors animate independently and feed a shader brush. In the SolidColor case one color animates
 * into a SolidColor. The brush goes into the modifier chain given to ToggleIconButton, which
 * receives a Boolean that is true only in the Exchange state, along with the click handler.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ToggleIconButton

/**
 * Background colors animate over 500 ms on each state change. The icon swap is left to
 * ToggleIconButton, with the exchange icon while the state is Exchange and the close icon
 * otherwise.
 */
@Composable
fun ExchangeButton(
    state: ExchangeButtonState,
    colors: BottomNavDefaults.ExchangeButtonColors,
    tint: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Each branch evaluates to a Brush, so both variants share the same background modifier below.
    val background = when (colors) {
        is BottomNavDefaults.ExchangeButtonColors.Gradient -> {
            // Each gradient stop has its own animation, and a state change retargets all three
            // together. If the state flips mid-animation, they continue from their current color
            // toward the new target.
            val gradientColor1 by animateColorAsState(
                targetValue = when (state) {
                    ExchangeButtonState.Exchange -> colors.color1Exchange
                    ExchangeButtonState.Close -> colors.color1Close
                },
                animationSpec = tween(500),
                label = "Exchange button background gradient color #1"
            )
            val gradientColor2 by animateColorAsState(
                targetValue = when (state) {
                    ExchangeButtonState.Exchange -> colors.color2Exchange
                    ExchangeButtonState.Close -> colors.color2Close
                },
                animationSpec = tween(500),
                label = "Exchange button background gradient color #2"
            )
            val gradientColor3 by animateColorAsState(
                targetValue = when (state) {
                    ExchangeButtonState.Exchange -> colors.color3Exchange
                    ExchangeButtonState.Close -> colors.color3Close
                },
                animationSpec = tween(500),
                label = "Exchange button background gradient color #3"
            )
            // Keyed on all three animated values, so the list is rebuilt on every frame in which
            // any of them moves and reused while they are at rest.
            val gradientColors = remember(gradientColor1, gradientColor2, gradientColor3) {
                listOf(
                    gradientColor1,
                    gradientColor2,
                    gradientColor3
                )
            }
            // Diagonal gradient from the bottom-left to the top-right corner
            val brush = remember(gradientColors) {
                // createShader receives the drawn size in pixels, so the gradient stretches to the
                // button. For 112 by 80 px it runs from (0, 80) to (112, 0), putting the first
                // color at the bottom-left.
                object : ShaderBrush() {
                    override fun createShader(size: Size): Shader = LinearGradientShader(
                        from = Offset(0f, size.height),
                        to = Offset(size.width, 0f),
                        colors = gradientColors,
                        tileMode = TileMode.Mirror
                    )
                }
            }
            brush
        }

        is BottomNavDefaults.ExchangeButtonColors.SolidColor -> {
            // The State is kept and read through .value below, so this composable recomposes on
            // every animation frame.
            val color = animateColorAsState(
                targetValue = when (state) {
                    ExchangeButtonState.Exchange -> colors.color
                    // The Close target is this fixed color, which ignores the colors argument.
                    ExchangeButtonState.Close -> Color(0xFF282828)
                },
                animationSpec = tween(500),
                label = "Exchange button background color"
            )
            SolidColor(color.value)
        }
    }

    // clip comes before background so the fill is confined to the rounded shape; with the order
    // reversed the full rectangle would be painted.
    ToggleIconButton(
        state == ExchangeButtonState.Exchange,
        R.drawable.ic_exchange,
        tint,
        R.drawable.ic_close,
        Color.Transparent,
        null,
        modifier
            .height(40.dp)
            .width(56.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(brush = background),
        onClick
    )
}
