/*
 * Draws a market statistics screen: a top bar with a back action above a pull-to-refresh,
 * vertically scrolling list of label/value rows, followed by an optional sign-in prompt.
 * MarketStats splits the view state into getters and passes them to Body, which crossfades between
 * data states. Data then lays out the rows, dividers and prompt. State arrives as lambdas, so each
 * value is read inside the composable that shows it. Any row whose value is null is left out, and
 * the private helpers at the end build no-op callbacks and sample state.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.auth.AuthWelcomeUnauthorized
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.marketstats.R
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsCallbacks
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsDataCallbacks
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsDataState
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsViewState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import theme.AppTheme
import theme.withDefaults

/**
 * Draws nothing unless showAuth() is true. When shown, the prompt gets a 1dp rounded border in the
 * same colour as the dividers, and tapping it calls onStartAuth.
 */
@Composable
private fun AuthWidget(showAuth: () -> Boolean, modifier: Modifier = Modifier, onStartAuth: () -> Unit) {
    if (showAuth()) {
        AuthWelcomeUnauthorized(modifier.border(1.dp, colorResource(R.color.market_stats_divider), RoundedCornerShape(8.dp)), R.string.market_stats_auth_message, onClick = onStartAuth)
    }
}

@Composable
private fun Body(isRefreshing: () -> Boolean, getDataState: () -> MarketStatsDataState, callbacks: MarketStatsDataCallbacks) {
    // Crossfade animates whenever the data state changes. The inner lambda captures the
    // crossfade's own state rather than calling getDataState again, so the copy that is fading out
    // keeps its old values.
    Crossfade(getDataState()) { state ->
        Data(isRefreshing, { state }, callbacks)
    }
}

@Composable
private fun Data(isRefreshing: () -> Boolean, getDataState: () -> MarketStatsDataState, callbacks: MarketStatsDataCallbacks) {
    // The refresh indicator follows isRefreshing(), and a pull gesture is forwarded to
    // callbacks.onRefresh.
    SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing()),
            onRefresh = callbacks.onRefresh,
            indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) }
    ) {
        // Making the column scrollable lets it receive the nested scroll that SwipeRefresh uses to
        // detect a pull.
        Column(Modifier
                .verticalScroll(rememberScrollState())
                .smartPadding(horizontal = 16.dp, vertical = 16.dp)) {
            StatisticRow(
                    title = stringResource(R.string.market_stats_market_cap),
                    getResource = { getDataState().marketCap }
            )

            // The dividers after the first four rows are always drawn, even if the row above them
            // is hidden because its value is null.
            Divider()

            StatisticRow(
                    title = stringResource(R.string.market_stats_ath),
                    getResource = { getDataState().ath }
            )

            Divider()

            StatisticRow(
                    title = stringResource(R.string.market_stats_atl),
                    getResource = { getDataState().atl }
            )

            Divider()

            StatisticRow(
                    title = stringResource(R.string.market_stats_volume_1d),
                    getResource = { getDataState().volume1Day }
            )

            Divider()

            StatisticRow(
                    title = stringResource(R.string.market_stats_percent_change_1d),
                    getResource = { getDataState().percentChange1Day }
            )

            // This divider appears only when the percent-change row is shown. For example, with
            // percentChange1Day, totalSupply and marketDominance all null (the unauthenticated
            // preview), the two conditional dividers and the last three rows disappear. The
            // divider after the volume row still stays, just above the auth prompt.
            Divider { getDataState().percentChange1Day != null }

            StatisticRow(
                    title = stringResource(R.string.market_stats_total_supply),
                    getResource = { getDataState().totalSupply }
            )

            Divider { getDataState().totalSupply != null }

            StatisticRow(
                    title = stringResource(R.string.market_stats_market_dominance),
                    getResource = { getDataState().marketDominance }
            )

            // The sign-in prompt sits at the bottom with a 24dp gap and is driven by
            // showAuthWidget.
            AuthWidget({ getDataState().showAuthWidget }, Modifier.padding(top = 24.dp), callbacks.onStartAuth)
        }
    }
}

/**
 * Visibility defaults to true. The call inside uses named color and thickness arguments, so it
 * resolves to the material Divider, not back to this function.
 */
@Composable
private fun Divider(isVisible: () -> Boolean = { true }) {
    if (isVisible()) {
        Divider(color = colorResource(R.color.market_stats_divider), thickness = 1.dp)
    }
}

@Composable
fun MarketStats(viewState: () -> MarketStatsViewState, callbacks: MarketStatsCallbacks) {
    Column(Modifier
            .defaultWindowPadding()
            .background(colorResource(R.color.market_stats_background))) {
        TopNav(
                actions = { Back(onClick = callbacks.onBack) },
                middleContent = MiddleContent.Title(R.string.market_stats_title.spannableString)
        )

        // Each getter reads viewState() again when it is called, so Body always sees current
        // values instead of a snapshot taken here.
        Body({ viewState().isRefreshing }, { viewState().dataState }, callbacks.dataCallbacks)
    }
}

@Composable
private fun StatisticRow(title: String, getResource: () -> TextResource?) {
    val resource = getResource()

    if (resource != null) {
        Row(Modifier
                .defaultMinSize(minHeight = 60.dp)
                .padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, style = AppTheme.typography.body1.withDefaults(), color = colorResource(R.color.market_stats_label), modifier = Modifier.weight(1f))
            Text(text = asString(resource), style = AppTheme.typography.body1.withDefaults(), color = colorResource(R.color.market_stats_value), modifier = Modifier.padding(start = 16.dp))
        }
    }
}

/**
 * No-op callbacks so the screen can be drawn without any real handlers attached.
 */
private fun makeDefaultCallbacks(): MarketStatsCallbacks = MarketStatsCallbacks(
        onBack = {},
        dataCallbacks = MarketStatsDataCallbacks(
                onRefresh = {},
                onStartAuth = {}
        )
)

/**
 * When isAuthenticated is false, the last three values are null and showAuthWidget is true, so the
 * list ends after the volume row and the sign-in prompt appears.
 */
private fun makeViewStateForPreview(isRefreshing: Boolean, isAuthenticated: Boolean) = MarketStatsViewState(
        isRefreshing = isRefreshing,
        dataState = MarketStatsDataState(
                marketCap = "$780.42B".toTextResource(),
                ath = "$4 891.70".toTextResource(),
                atl = "$4 252.70".toTextResource(),
                volume1Day = "$25.63B".toTextResource(),
                percentChange1Day = if (isAuthenticated) "1.82%".toTextResource() else null,
                totalSupply = if (isAuthenticated) "$19 266 124 733.01".toTextResource() else null,
                marketDominance = if (isAuthenticated) "38.25%".toTextResource() else null,
                showAuthWidget = !isAuthenticated
        )
)
