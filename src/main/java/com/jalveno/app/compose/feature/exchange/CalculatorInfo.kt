/*
 * Shows the info line of the exchange calculator: nothing, a loading spinner, a warning for an
 * error, or the rate with an optional countdown timer and swap button. Info crossfades between
 * InfoState values and hands each one to InfoContent, which picks a private composable by the
 * state's type. The "all fees included" badge appears only in the loading and rate states, and
 * only when allFeesIncluded is true. A tap on the swap button calls callbacks.onButtonClick.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import androidx.compose.ui.res.painterResource
import com.jalveno.app.view.CircleTimerView
import theme.AppTheme
import theme.withDefaults

/**
 * Padding comes after background in the chain, so the rounded background also covers the 8dp by
 * 5dp padding around the text.
 */
@Composable
private fun AllFeesIncluded(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.all_fees_included),
        color = colorResource(R.color.info_text),
        modifier = modifier
            .background(
                colorResource(R.color.fees_badge_background),
                RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp, vertical = 5.dp),
        style = AppTheme.typography.caption.withDefaults(),
    )
}

/**
 * The caller's modifier goes to the inner content, not to the Crossfade. The Crossfade itself only
 * gets animateContentSize, so a change in height between states is animated rather than jumping.
 */
@Composable
fun Info(
    state: InfoState,
    allFeesIncluded: Boolean,
    modifier: Modifier = Modifier,
    callbacks: InfoCallbacks,
) {
    // A fade runs whenever the new state does not equal the previous one. During the fade, the
    // lambda is called for both the old and the new state, so its parameter shadows the outer
    // state on purpose.
    Crossfade(
        targetState = state,
        modifier = Modifier.animateContentSize(),
        label = "calculatorInfo",
    ) { state ->
        InfoContent(
            modifier = modifier,
            allFeesIncluded = allFeesIncluded,
            callbacks = callbacks,
            state = state,
        )
    }
}

@Composable
private fun InfoContent(
    modifier: Modifier,
    allFeesIncluded: Boolean,
    callbacks: InfoCallbacks,
    state: InfoState,
) {
    // Any visible state reserves at least 32dp. None keeps an 8dp gap, so going from None to
    // Loading grows the box from 8dp to 32dp, and animateContentSize animates that change.
    val height = if (state !is InfoState.None) 32.dp else 8.dp
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = height),
        contentAlignment = Alignment.CenterStart
    ) {
        // The None branch draws nothing, but the Box around it still keeps the minimum height set
        // above.
        when (state) {
            is InfoState.None -> {}
            is InfoState.Loading -> Loading(Modifier.fillMaxWidth(), allFeesIncluded)

            is InfoState.Error -> {
                // The two known error kinds show fixed localized texts, while Other shows its own
                // message unchanged.
                when (state) {
                    is InfoState.Error.UnsupportedCountryOrRegion -> {
                        val text = stringResource(R.string.unsupported_country_or_region)
                        Warning(text, Modifier.fillMaxWidth())
                    }

                    is InfoState.Error.UnsupportedPair -> {
                        val text = stringResource(R.string.unsupported_pair)
                        Warning(text, Modifier.fillMaxWidth())
                    }

                    is InfoState.Error.Other -> {
                        Warning(state.message, Modifier.fillMaxWidth())
                    }
                }
            }

            is InfoState.Rate -> Rate(
                state,
                Modifier.fillMaxWidth(),
                allFeesIncluded,
                callbacks.onButtonClick
            )
        }
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier, allFeesIncluded: Boolean) {
    // The spinner and label sit on the left. When the badge is shown, the weighted spacer before
    // it pushes it to the far end of the row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = colorResource(R.color.loading_indicator),
            strokeWidth = 2.dp
        )
        Text(
            text = stringResource(R.string.loading_rate),
            color = colorResource(R.color.loading_text),
            modifier = Modifier.padding(start = 8.dp),
            style = AppTheme.typography.caption.withDefaults(),
        )

        if (allFeesIncluded) {
            weightSpacer(1f)
            AllFeesIncluded()
        }
    }
}

@Composable
private fun Rate(
    rate: InfoState.Rate,
    modifier: Modifier = Modifier,
    allFeesIncluded: Boolean,
    onSwap: () -> Unit
) {
    // The inner Row has weight 1f, so it takes whatever width the swap button and badge leave.
    // That keeps those two pinned to the right edge.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = rate.value,
                color = colorResource(R.color.info_text),
                style = AppTheme.typography.caption.withDefaults(),
            )

            // The timer fades in when the rate gets a timerState and fades out when it loses it.
            AnimatedVisibility(
                visible = rate.timerState != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                RateTimer(rate)
            }
        }

        // Swap button, shown when the rate offers one
        rate.swapButtonState?.let { buttonState ->
            ContentButtonCustom(
                PaddingValues(4.dp),
                Modifier
                    .testTag("btnSwap")
                    .padding(start = 8.dp),
                buttonState,
                backgroundColor = colorResource(R.color.swap_button_background),
                contentColor = colorResource(R.color.swap_button_content),
                onClick = onSwap,
            ) {
                // The icon has no content description. Tests find the button through its btnSwap
                // tag instead.
                Icon(
                    painter = painterResource(R.drawable.ic_convert),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
        }

        if (allFeesIncluded) {
            AllFeesIncluded()
        }
    }
}

@Composable
private fun RateTimer(rate: InfoState.Rate) {
    // Keeps the last non-null timer so it can still be drawn while the view fades out
    val lastTimerState = rate.timerState.rememberPrevious { _, next -> next != null }
    // While the timer fades out, rate.timerState is already null, so the remembered value keeps
    // the circle drawn until the exit ends.
    val timerState = rate.timerState ?: lastTimerState
    if (timerState != null) {
        // factory builds the CircleTimerView once. update runs after that and again on
        // recomposition, calling startTimer with the current startedAt and duration each time.
        AndroidView(
            factory = { context -> CircleTimerView(context) },
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            update = { view -> view.startTimer(timerState.startedAt, timerState.duration) }
        )
    }
}

/**
 * Gives every calculator error the same look: the shared Alert with the warning colour, warning
 * icon and body text style.
 */
@Composable
private fun Warning(text: String, modifier: Modifier = Modifier) {
    Alert(
        colorResource(R.color.warning),
        R.drawable.ic_warning,
        text,
        modifier,
        AppTheme.typography.body.withDefaults(),
    )
}
