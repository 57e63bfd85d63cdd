/*
 * Draws the calculator's information line, which shows one of three things chosen from an
 * InfoState: a loading spinner with a label, the rate text, or a warning alert. AnimatedContent
 * animates between states, and the container animates its size changes. Each private composable in
 * this file reuses the same colour and text-style helpers.
 */
@file:JvmName("CalculatorInfoKt")

package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.Alert
import com.jalveno.app.ui.feature.buy.calculator.R
import yh.b_2

/**
 * A transition starts whenever the new state is not equal to the previous one. The caller's
 * modifier is applied to the inner Box, while the outer AnimatedContent only receives size
 * animation.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Info(
    state: InfoState,
    modifier: Modifier = Modifier
) = AnimatedContent(
    targetState = state,
    modifier = Modifier.animateContentSize()
) { targetState ->
    Box(
        modifier = modifier.defaultMinSize(minHeight = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // Any state not matched below falls to else and draws nothing, which leaves an empty box
        // that is still at least 32dp tall.
        when (targetState) {
            is InfoState.Loading -> Loading()
            is InfoState.Rate -> Rate(text = targetState.rate)
            is InfoState.Error.UnsupportedPair -> {
                // Three error kinds map to fixed string resources. Only Error.Other brings its own
                // message text.
                Warning(text = stringResource(id = R.string.d))
            }

            is InfoState.Error.UnsupportedCountryOrRegion -> {
                Warning(text = stringResource(id = R.string.c))
            }

            is InfoState.Error.NoAvailableProviders -> {
                Warning(text = stringResource(id = R.string.b))
            }

            is InfoState.Error.Other -> Warning(text = targetState.message)
            else -> Unit
        }
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    // The 16dp indicator with a 2dp stroke and the label, inset 8dp, are centred vertically in one
    // row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = colorResource(id = R.color.e),
            strokeWidth = 2.dp
        )
        Text(
            text = stringResource(id = R.string.g),
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.b),
            style = b_2.b().f()
        )
    }
}

@Composable
private fun Rate(text: String, modifier: Modifier = Modifier) {
    // The rate string is shown exactly as given. No formatting happens here.
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.c),
        style = b_2.b().f()
    )
}

@Composable
private fun Warning(text: String, modifier: Modifier = Modifier) {
    // This wraps Alert with a fixed background, icon and text style. The style comes from h()
    // rather than the f() used by Loading and Rate.
    Alert(
        backgroundColor = colorResource(id = R.color.d),
        iconId = R.drawable.a,
        text = text,
        modifier = modifier,
        textStyle = b_2.b().h()
    )
}
