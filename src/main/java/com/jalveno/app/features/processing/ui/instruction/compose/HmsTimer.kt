/*
 * Shows a countdown to a target time in epoch seconds as HH:MM:SS, animating each part when its
 * text changes. HmsTimer keeps hours, minutes and seconds as separate string state and fills them
 * from formatTime on first composition. A LaunchedEffect keyed on the target then rewrites them
 * once per second. Each part and both colons go through DecrementableTime, so only a part whose
 * text changed animates, and onFinished runs after the count passes zero.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.jalveno.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.AppTheme
import theme.toTextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * The new text slides in from above while the old text slides down and fades out, clipped to the
 * content size.
 */
@Composable
private fun DecrementableTime(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
) {
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = {
            (slideInVertically() { height -> -height } + fadeIn()) togetherWith
                (slideOutVertically() { height -> height } + fadeOut()) using
                SizeTransform(clip = true)
        }
    ) { number ->
        Text(
            text = number,
            modifier = modifier,
            color = color,
            style = style,
        )
    }
}

@Composable
fun HmsTimer(
    seconds: Long,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body.toTextStyle(),
    color: Color = colorResource(R.color.black_900),
    onFinished: (() -> Unit) = { }
) {
    // Computed only once, so a later change of seconds is shown only through the effect below.
    // Past targets clamp to zero; a target 3725 s ahead gives "01", "02", "05".
    val initialTime = remember { formatTime((seconds - currentSeconds()).coerceAtLeast(0)) }
    var hours by remember { mutableStateOf(initialTime.first) }
    var minutes by remember { mutableStateOf(initialTime.second) }
    var secs by remember { mutableStateOf(initialTime.third) }

    // Ticks once per second until the target time (in epoch seconds) is reached
    LaunchedEffect(seconds) {
        withContext(Dispatchers.Default) {
            // Remaining time is read from the clock only once here, then counted down locally
            // rather than re-read each tick.
            var currentSeconds = seconds - currentSeconds()
            while (currentSeconds >= 0) {

                val (newHours, newMinutes, newSeconds) = formatTime(currentSeconds)
                hours = newHours
                minutes = newMinutes
                secs = newSeconds

                // There is no delay after "00" is shown. A target already passed skips the loop
                // entirely, so onFinished runs at once.
                if (--currentSeconds >= 0) delay(1.seconds)
            }
        }
        onFinished()
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DecrementableTime(hours, style = style, color = color)
        DecrementableTime(":", style = style, color = color)
        DecrementableTime(minutes, style = style, color = color)
        DecrementableTime(":", style = style, color = color)
        DecrementableTime(secs, style = style, color = color)
    }
}

/**
 * Milliseconds are truncated, so the value is whole epoch seconds.
 */
private fun currentSeconds(): Long = System.currentTimeMillis() / 1000

private fun formatTime(timeInSeconds: Long): Triple<String, String, String> {
    // Hours do not wrap at 24, so 90000 s gives "25", "00", "00", and more than 99 hours gives
    // three digits.
    val hours = TimeUnit.SECONDS.toHours(timeInSeconds).toInt()
    val minutes = (TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60).toInt()
    val seconds = (timeInSeconds % 60).toInt()

    return Triple(
        "%02d".format(Locale.ENGLISH, hours),
        "%02d".format(Locale.ENGLISH, minutes),
        "%02d".format(Locale.ENGLISH, seconds)
    )
}
