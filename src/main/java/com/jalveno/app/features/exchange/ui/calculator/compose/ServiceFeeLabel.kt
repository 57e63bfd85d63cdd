/*
 * Shows a "zero service fee" badge on a moving gradient background, with a countdown to the end of
 * the discount when one is set. ServiceFeeLabel fades the badge in or out depending on whether the
 * state is None. During fade-out it keeps drawing the last Data, so the exit animation has
 * content. ServiceFeeLabelContent builds the animated brush. When discountEndTimeSec is positive,
 * it also runs a coroutine that updates the day, hour, minute and second state once a second and
 * calls onExpired after zero. splitSeconds turns a second count into padded parts, and
 * DecrementableTime slides each part when its text changes.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import android.graphics.Shader
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.AppTheme
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

@Composable
fun ServiceFeeLabel(
    modifier: Modifier = Modifier,
    state: ServiceFeeLabelViewState,
    onExpired: () -> Unit
) {
    // The badge is shown for any non-None state, with 500 ms fades in both directions.
    AnimatedVisibility(
        visible = state != ServiceFeeLabelViewState.None,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
        label = ""
    ) {
        // rememberPrevious is given a predicate that only accepts non-None states, and the current
        // state is the fallback when it returns null.
        val stateChange = state.rememberPrevious { _, next -> next != ServiceFeeLabelViewState.None } ?: state

        // While the exit fade runs, the state is already None, so the remembered Data is drawn
        // instead. If that value is not Data, the cast yields null and nothing is drawn.
        when(state) {
            is ServiceFeeLabelViewState.None -> ServiceFeeLabelContent(stateChange as? ServiceFeeLabelViewState.Data, onExpired)
            is ServiceFeeLabelViewState.Data -> ServiceFeeLabelContent(state, onExpired)
        }
    }
}

@Composable
private fun DecrementableTime(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.textStyle,
    color: Color = colorResource(R.color.black_900_universal)
) {
    // The transition is keyed on the string, so only segments whose text changes animate. Fixed
    // parts such as ":" stay still.
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = { createTransitionSpec() },
        label = ""
    ) { targetState ->
        Text(text = targetState, modifier = modifier, color = color, style = style)
    }
}

/**
 * New text enters from above (offset -height) while the old text leaves downward. Clipping keeps
 * the sliding text inside the bounds while the size changes.
 */
private fun AnimatedContentTransitionScope<String>.createTransitionSpec() =
    (
        slideInVertically { height -> -height } + fadeIn()
    ).togetherWith(slideOutVertically { height -> height } + fadeOut())
        .using(sizeTransform = SizeTransform(clip = true))

@Composable
private fun ServiceFeeLabelContent(data: ServiceFeeLabelViewState.Data?, onExpired: () -> Unit) {
    if (data == null) return

    val infiniteTransition = rememberInfiniteTransition(label = "")
    val gradientStart = colorResource(id = R.color.brand_gradient_start)
    val gradientEnd = colorResource(id = R.color.brand_gradient_end)
    // remember has no key, so the list keeps the colors read on the first composition.
    val colorsState =
        remember {
            listOf(
                gradientStart,
                gradientEnd
            )
        }

    // Progress runs 0 to 1 and back (Reverse). Each leg takes 5000 ms when a countdown is shown
    // and 3000 ms otherwise.
    val aniProgress =
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
            infiniteRepeatable(
                animation =
                tween(durationMillis = if (data.discountEndTimeSec > 0) 5000 else 3000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )

    // Keying on the progress value creates a new brush each frame, so the shader follows the
    // animation. For example, with width 200 and progress 0.5, the gradient runs from x=100 to
    // x=300, and Mirror tiling fills the area left of x=100.
    val brush = remember(aniProgress.value) {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                val animatedOffset = Offset(x = size.width * aniProgress.value, y = size.height / 2)
                return LinearGradientShader(
                    from = animatedOffset,
                    to = animatedOffset.copy(x = animatedOffset.x + size.width),
                    colors = colorsState,
                    tileMode = TileMode.Mirror
                )
            }
        }
    }

    if (data.discountEndTimeSec > 0) {
        // These values are computed once so the first frame already shows the remaining time
        // before the effect starts. Past end times clamp to zero.
        val timeValues = remember { splitSeconds((data.discountEndTimeSec - System.currentTimeMillis() / 1000).coerceAtLeast(0L)) }
        var days: Long by remember { mutableStateOf(timeValues.days) }
        var hours: String by remember { mutableStateOf(timeValues.hours) }
        var minutes: String by remember { mutableStateOf(timeValues.minutes) }
        var seconds: String by remember { mutableStateOf(timeValues.seconds) }

        // Ticks the countdown once per second and reports expiry shortly after it reaches zero
        LaunchedEffect(key1 = data.discountEndTimeSec) {
            withContext(Dispatchers.Main) {
                // Counts down by one per tick instead of re-reading the clock. If the end time has
                // already passed, the count starts from zero so expiry is still reported.
                var timeSec = (data.discountEndTimeSec - System.currentTimeMillis() / 1000).coerceAtLeast(0L)
                // Trace for a start of 2: the loop shows 2, decrements to 1 and waits 1 s; shows
                // 1, goes to 0 and waits 1 s; shows 0, goes to -1, waits 0.2 s and calls
                // onExpired. The loop then exits, so each run of the effect reports expiry once.
                while (timeSec >= 0) {
                    with(splitSeconds(timeSec)) {
                        days = this.days
                        hours = this.hours
                        minutes = this.minutes
                        seconds = this.seconds
                    }
                    // The decrement happens before the check, so the zero value is displayed for a
                    // moment before expiry is reported.
                    timeSec--
                    if (timeSec >= 0) {
                        delay(1.seconds)
                    } else {
                        delay(0.2.seconds)
                        onExpired()
                    }
                }
            }
        }

        Row(
            modifier =
            Modifier
                .background(brush = brush, shape = RoundedCornerShape(4.dp))
                .padding(
                    horizontal = 4.dp,
                    vertical = 2.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The time segments follow this prefix and are closed by the ")" at the end.
            DecrementableTime(text = stringResource(R.string.Calculator_ZeroServiceFee) + " (")
            // The days segment is added only while at least one whole day remains. It is formatted
            // through a string resource that takes the day count.
            if (days > 0) DecrementableTime(text = stringResource(R.string.Calculator_Discount_Days, days) + " ")
            DecrementableTime(
                text = hours
            )
            DecrementableTime(":")
            DecrementableTime(
                text = minutes
            )
            DecrementableTime(":")
            DecrementableTime(
                text = seconds
            )
            DecrementableTime(")")
        }
    } else {
        // Without an end time, the same gradient background is drawn behind plain text with no
        // countdown.
        Text(
            text = stringResource(R.string.Calculator_ZeroServiceFee),
            modifier =
            Modifier
                .background(brush = brush, shape = RoundedCornerShape(4.dp))
                .padding(
                    horizontal = 4.dp,
                    vertical = 2.dp
                ),
            color = colorResource(R.color.black_900_universal),
            style = AppTheme.typography.textStyle
        )
    }
}

/**
 * Trace for 90061 s: days=1; hours=25-24=1; minutes=1501; totalHours=25; seconds=90061-1501*60=1.
 * The minute field is 1501-25*60=1, so the result is "01", "01", "01" with days=1. Hours, minutes
 * and seconds are zero-padded to two digits. Days are returned unformatted.
 */
private fun splitSeconds(timeInSeconds: Long): DateParts {
    val days = TimeUnit.SECONDS.toDays(timeInSeconds)
    val hours = TimeUnit.SECONDS.toHours(timeInSeconds) - days * 24
    val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds)
    val totalHours = TimeUnit.SECONDS.toHours(timeInSeconds)
    // Converting seconds to seconds returns the same value. Subtracting the whole minutes leaves
    // the remainder, from 0 to 59.
    val seconds = TimeUnit.SECONDS.toSeconds(timeInSeconds) - TimeUnit.SECONDS.toMinutes(timeInSeconds) * 60
    return DateParts(
        days = days,
        hours = "${String.format(Locale.ENGLISH, "%02d", hours)}",
        minutes = "${String.format(Locale.ENGLISH, "%02d", minutes - totalHours * 60)}",
        seconds = "${String.format(Locale.ENGLISH, "%02d", seconds)}"
    )
}
