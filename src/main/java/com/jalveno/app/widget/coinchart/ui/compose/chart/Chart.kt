/*
 * Draws the coin chart area by choosing a view from the current ChartState. Loading shows a small
 * spinner framed by two thin dividers. An unknown error shows a notification with a retry button.
 * Missing data shows an image with a message. Data is drawn by a classic ChartView hosted inside
 * Compose. State comes in as a lambda, and the Data branch reads it again in the AndroidView
 * update block. onRetry goes only to the error branch, and chartViewCallbacks go only into the
 * view.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.widget.coinchart.R
import com.jalveno.app.widget.coinchart.ui.compose.ChartState
import theme.AppTheme

@Composable
internal fun Chart(
    state: () -> ChartState,
    callbacks: ChartCallbacks,
    modifier: Modifier = Modifier
) {
    // The lambda is called once here, and the smart-cast value is passed to children through new
    // lambdas that cast it again.
    when (val state = state()) {
        is ChartState.Loading -> {
            ChartLoading(modifier)
        }
        is ChartState.UnknownError -> {
            ChartUnknownError(
                { state.asUnknownError() },
                modifier = modifier,
                onRetry = callbacks.onRetry,
            )
        }
        is ChartState.NoDataError -> {
            ChartNoDataError(modifier)
        }
        is ChartState.Data -> {
            ChartData(
                { state.asData() },
                callbacks.chartViewCallbacks,
                modifier = modifier
            )
        }
    }
}

/**
 * This is an unchecked cast that is only valid on the UnknownError branch; any other state would
 * throw ClassCastException.
 */
private fun ChartState.asUnknownError(): ChartState.UnknownError = this as ChartState.UnknownError

private fun ChartState.asData(): ChartState.Data = this as ChartState.Data

@Composable
private fun ChartData(
    state: () -> ChartState.Data,
    callbacks: ChartViewCallbacks,
    modifier: Modifier = Modifier
) {
    // factory runs once per view instance, so the four point callbacks are set only then; later
    // changes to callbacks do not reach an existing view. update runs after factory and again
    // whenever the state it reads changes, copying the inner state into the view.
    AndroidView(
        factory = { context ->
            ChartView(context).apply {
                onFirstPointSelected = callbacks.onFirstPointSelected
                onFirstPointUnselected = callbacks.onFirstPointUnselected
                onSecondPointSelected = callbacks.onSecondPointSelected
                onSecondPointUnselected = callbacks.onSecondPointUnselected

            }
        },
        modifier = modifier.testTag("avChart"),
        update = { view ->
            view.state = state().state
        }
    )
}

@Composable
private fun ChartLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The top and bottom dividers are aligned to the box edges while the spinner stays centred
        // between them.
        Divider(
            modifier = Modifier.align(Alignment.TopCenter),
            color = colorResource(R.color.chart_divider),
            thickness = 0.5.dp
        )
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.divider,
            strokeWidth = 2.dp
        )
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = colorResource(R.color.chart_divider),
            thickness = 0.5.dp
        )
    }
}

@Composable
private fun ChartNoDataError(modifier: Modifier = Modifier) {
    // Arrangement.Top keeps the image and text at the top of the area, unlike the centred loading
    // and error states.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_chart_no_data),
            Modifier.size(156.dp)
        )
        sizedSpacer(8.dp)
        Text(
            text = stringResource(R.string.chart_no_data),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun ChartUnknownError(
    state: () -> ChartState.UnknownError,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The message is resolved through asString, so the error text comes from the state while
        // the button label is a fixed resource.
        ActionNotification(
            iconRes = R.drawable.ic_chart_error,
            text = asString(state().message),
            modifier = Modifier.padding(horizontal = 16.dp),
            buttonText = stringResource(R.string.chart_retry),
            onButtonClick = onRetry,
        )
    }
}

/**
 * Loading is a singleton object, so every call returns the same instance.
 */
internal fun loadingState(): ChartState.Loading = ChartState.Loading
