/*
 * Shows an uppercase label that fades in and out over 500 ms with isVip and, while visible, sweeps
 * a three-stop shimmer gradient back and forth across its background. An infinite transition
 * drives a factor between -1.5 and 1.5, and the label size, stored in state by onSizeChanged,
 * scales that factor into gradient offsets.
 */
package com.jalveno.app.compose.ui_kit.badges

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import theme.AppTheme

@Composable
fun VipStatusLabel(isVip: Boolean, modifier: Modifier = Modifier) {
    val fadeSpec = tween<Float>(500)
    AnimatedVisibility(
        visible = isVip,
        modifier = modifier,
        enter = fadeIn(fadeSpec),
        exit = fadeOut(fadeSpec),
    ) {
        val duration = 2200

        val transition = rememberInfiniteTransition()

        // Hold the label's last measured width and height in pixels; both stay 0 until the first
        // size callback, so until then the gradient starts and ends at the same point.
        var translationDirectionX by remember {
            mutableFloatStateOf(0f)
        }

        var translationDirectionY by remember {
            mutableFloatStateOf(0f)
        }

        // Runs from -1.5 to 1.5 linearly over 2200 ms, then reverses, so one sweep there and back
        // takes 4400 ms.
        val translation by transition.animateFloat(
            initialValue = -1.5f,
            targetValue = 1.5f,
            animationSpec = infiniteRepeatable(
                animation = tween(duration, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            )
        )

        // Both gradient ends shift by width times translation and stay one width apart; with width
        // 100, height 20 and translation -1.5 the gradient runs from (-150, 0) to (-50, 20), and
        // at 1.5 from (150, 0) to (250, 20).
        val gradientShift = translationDirectionX * translation
        val shimmerBrush = Brush.linearGradient(
            listOf(Color(0xFEFFE200), Color(0xFFFFFDDB), Color(0xFEFFE200)),
            Offset(gradientShift, 0f),
            Offset(translationDirectionX + gradientShift, translationDirectionY)
        )
        val borderBrush = Brush.linearGradient(listOf(Color(0xFFE4D900), Color(0xFFFEF200)))
        val shape = RoundedCornerShape(4.dp)

        val labelModifier = Modifier
            .background(shimmerBrush, shape)
            .border(0.5.dp, borderBrush, shape)
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .onSizeChanged { size ->
                translationDirectionX = size.width.toFloat()
                translationDirectionY = size.height.toFloat()
            }

        Text(
            text = stringResource(R.string.r0).uppercase(),
            modifier = labelModifier,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.badge
        )
    }
}
