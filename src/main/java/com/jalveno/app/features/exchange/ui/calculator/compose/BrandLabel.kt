/*
 * Shows an animated promo label that fades in and out according to whether the view state is None,
 * and plays a countdown when the Data carries a positive end time in epoch seconds. BrandLabel
 * handles visibility and keeps the last Data alive during fade-out. BrandLabelContent paints a
 * gradient that sweeps back and forth and, for a countdown, updates day, hour, minute and second
 * state once per second from a coroutine. DecrementableTime renders each text piece so that only
 * changed pieces animate, and toDateParts splits a second count into those pieces.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import android.graphics.Shader
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.rememberPrevious
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.AppTheme

@Composable
fun BrandLabel(
    modifier: Modifier = Modifier,
    state: BrandLabelViewState,
) {
    // Visible whenever state is not None, with a 500 ms fade in each direction; any non-None
    // state, Data or otherwise, counts as visible.
    AnimatedVisibility(
        visible = state != BrandLabelViewState.None,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 500),
            initialAlpha = 0f
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 500),
            targetAlpha = 0f
        ),
        label = ""
    ) {
        // Keeps the last non-None state so the content can be shown while hiding
        val previousState = rememberPrevious(state) { _, state ->
            state != BrandLabelViewState.None
        } ?: state
        // During the fade-out the state is already None, so the previous Data is drawn instead. If
        // there never was a Data, the cast yields null and nothing is drawn. Other state types
        // draw no content.
        when (state) {
            is BrandLabelViewState.None -> BrandLabelContent(previousState as? BrandLabelViewState.Data)
            is BrandLabelViewState.Data -> BrandLabelContent(state)
            else -> {}
        }
    }
}

/**
 * A null state draws nothing. Otherwise the label gets a moving gradient background, with or
 * without a countdown.
 */
@Composable
private fun BrandLabelContent(state: BrandLabelViewState.Data?) {
    state?.let {
        val transition = rememberInfiniteTransition(label = "")

        val startColor = colorResource(R.color.brand_gradient_start)
        val endColor = colorResource(R.color.brand_gradient_end)
        // Remembered without keys, so the first resolved pair of colours is kept for the life of
        // this composition.
        val colors = remember { listOf(startColor, endColor) }
        // The countdown variant sweeps more slowly, taking 5000 ms per direction instead of 3000
        // ms.
        val animationDuration = if (state.discountEndTimeSec > 0) 5000 else 3000
        // Goes linearly from 0 to 1 and back again (Reverse), forever, while this content is
        // composed.
        val progress by transition.animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(easing = LinearEasing, durationMillis = animationDuration),
                RepeatMode.Reverse
            ), label = ""
        )
        // Keyed on progress, so a new brush is built for each animation frame. For example, with
        // width 100 and progress 0.3 the gradient runs from x=30 to x=130, and Clamp fills
        // everything left of 30 with the start colour.
        val brush = remember(progress) {
            object : ShaderBrush() {
                // Gradient shifts horizontally with the animation progress
                override fun createShader(size: Size): Shader {
                    val widthOffset = size.width * progress
                    val heightOffset = size.height / 2
                    return LinearGradientShader(
                        colors = colors,
                        from = Offset(widthOffset, heightOffset),
                        to = Offset(widthOffset + size.width, heightOffset),
                        tileMode = TileMode.Clamp
                    )
                }
            }
        }
        if (state.discountEndTimeSec > 0) {
            // Computed once, on first composition, so the first frame already shows the remaining
            // time before the effect starts. A past end time clamps to zero.
            val parts = remember { toDateParts((state.discountEndTimeSec - getCurrentTimeSeconds()).coerceAtLeast(0L)) }
            var days by remember { mutableStateOf(parts.days) }
            var hours by remember { mutableStateOf(parts.hours) }
            var minutes by remember { mutableStateOf(parts.minutes) }
            var seconds by remember { mutableStateOf(parts.seconds) }
            // Restarts the countdown whenever the end time changes and cancels it when this
            // content leaves composition. The loop runs on the Default dispatcher and writes the
            // snapshot state above.
            LaunchedEffect(state.discountEndTimeSec) {
                withContext(Dispatchers.Default) {
                    // Read from the clock again when the effect starts, then decremented by one
                    // per iteration rather than re-read.
                    var deltaTime = (state.discountEndTimeSec - getCurrentTimeSeconds()).coerceAtLeast(0L)
                    // Runs through zero inclusive, showing 00:00:00 last, with no delay after it.
                    // If the end time has already passed, the count starts from zero.
                    while (deltaTime >= 0) {
                        val currentParts = toDateParts(deltaTime)
                        days = currentParts.days
                        hours = currentParts.hours
                        minutes = currentParts.minutes
                        seconds = currentParts.seconds
                        deltaTime--
                        if (deltaTime >= 0) {
                            delay(1.seconds)
                        }
                    }
                }
            }
            Row(modifier = Modifier
                .background(brush = brush, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 5.dp, vertical = 3.5.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Produces the label, then " (", an optional days piece, HH:MM:SS and ")". Each
                // piece is a separate animated text, so a tick animates only the digits that
                // changed.
                DecrementableTime(stringResource(R.string.Calculator_ZeroServiceFee) + " (")
                // The days piece appears only while at least one whole day remains, and it
                // disappears once the count drops below 86400 s.
                if (days > 0) {
                    DecrementableTime(stringResource(R.string.Calculator_Discount_Days, days) + " ")
                }
                // Hours stay within 00–23, because whole days are split out separately.
                DecrementableTime(hours)
                DecrementableTime(":")
                DecrementableTime(minutes)
                DecrementableTime(":")
                DecrementableTime(seconds)
                DecrementableTime(")")
            }
        } else {
            Text(
                modifier = Modifier
                    .background(brush = brush, shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 5.dp, vertical = 3.5.dp),
                text = stringResource(R.string.Calculator_ZeroServiceFee),
                style = AppTheme.typography.body,
                color = colorResource(R.color.black_900_universal))
        }
    }
}

/**
 * AnimatedContent is keyed on the text, so static pieces such as ":" never animate. New text
 * slides in from above its own height while the old text slides out downward. Clipping keeps the
 * movement inside the piece's bounds. The same modifier is applied both to the container and to
 * the inner Text.
 */
@Composable
private fun DecrementableTime(text: String,
                      modifier: Modifier = Modifier,
                      style: TextStyle = AppTheme.typography.body,
                      color: Color = colorResource(R.color.black_900_universal)) {
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = {
            slideInVertically { -it } + fadeIn(initialAlpha = 0f) togetherWith
                    slideOutVertically { it } + fadeOut(targetAlpha = 0f) using
                    SizeTransform(clip = true)
        },
        label = ""
    ) {
        Text(text = it, modifier = modifier, color = color, style = style)
    }
}

/**
 * Whole seconds since the epoch, truncated by integer division.
 */
private fun getCurrentTimeSeconds(): Long {
    return System.currentTimeMillis() / 1000
}

/**
 * Days come back as a number, while the hour, minute and second values are two-digit strings;
 * ENGLISH locale keeps the digits ASCII. Example: 90061 s gives 1 day, hours 25-24="01", minutes
 * 1501-1500="01", seconds 90061-90060="01".
 */
private fun toDateParts(timeInSeconds: Long): DateParts {
    return DateParts(
        TimeUnit.SECONDS.toDays(timeInSeconds),
        String.format(java.util.Locale.ENGLISH, "%02d", TimeUnit.SECONDS.toHours(timeInSeconds) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(timeInSeconds))),
        String.format(java.util.Locale.ENGLISH, "%02d", TimeUnit.SECONDS.toMinutes(timeInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(timeInSeconds))),
        String.format(java.util.Locale.ENGLISH, "%02d", TimeUnit.SECONDS.toSeconds(timeInSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(timeInSeconds)))
    )
}
