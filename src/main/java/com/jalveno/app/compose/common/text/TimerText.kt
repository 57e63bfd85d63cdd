/*
 * Shows a countdown to an end time given in epoch seconds as hours:minutes:seconds, with an
 * optional leading days segment, and calls onFinished once it reaches zero. TimerText builds the
 * first split synchronously so the first frame already shows the right time. A LaunchedEffect then
 * re-reads the wall clock every second, runs buildTimeParts (which uses formatClock unless days
 * are shown) and writes the four segment states. Each segment is its own DecrementableTime, so
 * only segments whose text changed animate.
 */
package com.jalveno.app.compose.common.text

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.jalveno.app.compose.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.AppTheme
import theme.withDefaults
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

@Composable
fun TimerText(
    endTimeSeconds: Long,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.amount.withDefaults(),
    color: Color = colorResource(R.color.timer_text),
    only24Hours: Boolean = false,
    showLeadingDays: Boolean = false,
    onFinished: () -> Unit = {},
) {
    val nowSeconds = currentTimeSeconds()
    val remainingSeconds = (endTimeSeconds - nowSeconds).coerceAtLeast(0L)

    // Computed once per composition entry with no keys, so a later endTimeSeconds only reaches the
    // screen through the effect below.
    val state = remember {
        buildTimeParts(remainingSeconds, only24Hours, showLeadingDays)
    }

    var days by remember { mutableStateOf(state.days) }
    var hours by remember { mutableStateOf(state.hours) }
    var minutes by remember { mutableStateOf(state.minutes) }
    var seconds by remember { mutableStateOf(state.seconds) }

    // Changing any key cancels the running countdown at its delay, so the old run never reaches
    // onFinished, and starts a new one.
    LaunchedEffect(endTimeSeconds, only24Hours, showLeadingDays) {
        withContext(Dispatchers.Default) {
            // Counts down once per second until the end time is reached.
            var left = endTimeSeconds - currentTimeSeconds()
            // Re-reads the clock after each delay, so lag in delay does not add up.
            // Zero is still shown before finishing; if the end time has
            // already passed, the loop is skipped and onFinished runs at once.
            while (left >= 0L) {
                val parts = buildTimeParts(left, only24Hours, showLeadingDays)
                days = parts.days
                hours = parts.hours
                minutes = parts.minutes
                seconds = parts.seconds
                // Example with 2 seconds left: it shows 02, then 01, then 00, and this decrement
                // to -1 ends the loop. The clamp below keeps a clock that jumped past the end from
                // skipping the zero frame.
                left -= 1L
                if (left >= 0L) {
                    delay(1.seconds)
                    left = (endTimeSeconds - currentTimeSeconds()).coerceAtLeast(0L)
                }
            }
        }
        // Runs after withContext returns, outside the Default dispatcher block.
        onFinished()
    }

    Row(
        modifier = modifier,
    ) {
        // Empty unless showLeadingDays is set and at least one full day remains.
        if (days.isNotEmpty()) {
            DecrementableTime(
                text = days,
                modifier = Modifier,
                style = style,
                color = color,
            )
        }
        DecrementableTime(
            text = hours,
            modifier = Modifier,
            style = style,
            color = color,
        )
        // The separators never change, so their AnimatedContent never animates.
        DecrementableTime(
            text = ":",
            modifier = Modifier,
            style = style,
            color = color,
        )
        DecrementableTime(
            text = minutes,
            modifier = Modifier,
            style = style,
            color = color,
        )
        DecrementableTime(
            text = ":",
            modifier = Modifier,
            style = style,
            color = color,
        )
        DecrementableTime(
            text = seconds,
            modifier = Modifier,
            style = style,
            color = color,
        )
    }
}

/**
 * Example with 90061 s and showLeadingDays: 1 day, rest 3661 gives "1d ", "01", "01", "01".
 * Without showLeadingDays the hours read "25", or "01" when only24Hours is set. Negative input is
 * clamped to zero.
 */
private fun buildTimeParts(
    timeInSeconds: Long,
    only24Hours: Boolean,
    showLeadingDays: Boolean,
): TimeParts {
    val safeSeconds = timeInSeconds.coerceAtLeast(0L)

    return if (showLeadingDays) {
        // Days are shown as a separate "Nd " prefix; hours stay below 24.
        val days = safeSeconds / 86_400
        val rest = safeSeconds % 86_400
        val h = rest / 3_600
        val m = rest % 3_600 / 60
        val s = rest % 60

        TimeParts(
            days = if (days > 0) "${days}d " else "",
            hours = String.format(Locale.ENGLISH, "%02d", h),
            minutes = String.format(Locale.ENGLISH, "%02d", m),
            seconds = String.format(Locale.ENGLISH, "%02d", s),
        )
    } else {
        val clock = formatClock(safeSeconds, only24Hours)
        TimeParts(
            days = "",
            hours = clock.first,
            minutes = clock.second,
            seconds = clock.third,
        )
    }
}

/**
 * %02d only pads to two digits, so 100 or more hours show three digits. With only24Hours, whole
 * days are dropped from the hours and not shown anywhere.
 */
private fun formatClock(timeInSeconds: Long, only24Hours: Boolean): Triple<String, String, String> {
    val hoursInt = (TimeUnit.SECONDS.toHours(timeInSeconds)).toInt()
    val h = if (only24Hours) hoursInt % 24 else hoursInt
    val m = (TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60).toInt()
    val s = (timeInSeconds % 60).toInt()

    return Triple(
        String.format(Locale.ENGLISH, "%02d", h),
        String.format(Locale.ENGLISH, "%02d", m),
        String.format(Locale.ENGLISH, "%02d", s),
    )
}

/**
 * Truncates to whole seconds, so the countdown can show up to a second more than exactly remains.
 */
private fun currentTimeSeconds(): Long = System.currentTimeMillis()
    .milliseconds
    .toLong(DurationUnit.SECONDS)

@Composable
private fun DecrementableTime(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
) {
    // Keyed on the text: a new value slides down in from above its bounds while the old one slides
    // down and out, both fading. SizeTransform with clip keeps the moving text inside the
    // segment's bounds.
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = {
            ((slideInVertically(initialOffsetY = { -it }) + fadeIn(initialAlpha = 0f)) togetherWith
                (slideOutVertically(targetOffsetY = { it }) + fadeOut(targetAlpha = 0f))) using
                SizeTransform(clip = true)
        },
    ) { target ->
        Text(
            text = target,
            modifier = modifier,
            color = color,
            style = style
        )
    }
}

/**
 * The countdown split into its shown segments; days is "" unless leading days are shown.
 */
private data class TimeParts(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String,
)
