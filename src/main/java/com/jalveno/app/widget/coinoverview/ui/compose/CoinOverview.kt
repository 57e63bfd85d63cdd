/*
 * Renders the coin overview screen from a CoinOverviewDataState, crossfading between a full-screen
 * spinner, a full-screen error with retry, and the data layout. State and data are passed down as
 * provider lambdas, and small getter helpers unwrap one field only when a child calls them, so
 * each read happens in the composable that uses it. In the data case, a pull-to-refresh wraps a
 * scaffold. Its floating area holds the operations block, and its scrolling content stacks the
 * chart, a price note, market statistics and about info. That content gets extra bottom padding
 * from the measured bottom bar height. The pull gesture and the error retry both call
 * callbacks.onRefresh.
 */
package com.jalveno.app.widget.coinoverview.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.widget.coinchart.CoinChartWidget
import com.jalveno.app.widget.coinchart.CoinChartWidgetParams
import com.jalveno.app.widget.coinoverview.R
import com.jalveno.app.widget.coinoverview.ui.AboutInfo
import com.jalveno.app.widget.coinoverview.ui.CoinInfo
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewCallbacks
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewDataState
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewState
import com.jalveno.app.widget.coinoverview.ui.MarketStatistics
import com.jalveno.app.widget.coinoverview.ui.OperationsInfo
import theme.AppTheme
import theme.withDefaults

@Composable
private fun DataContent(
    isRefreshing: () -> Boolean,
    data: () -> CoinOverviewDataState.Data,
    callbacks: CoinOverviewCallbacks
) {
    // The refreshing flag is read here, when this function composes, and the same onRefresh
    // callback that the error screen uses for retry is wired to the pull gesture.
    CustomPullToRefresh(isRefreshing(), 16.dp, callbacks.onRefresh) {
        DataScaffoldContent(
            callbacks = callbacks, data = data
        )
    }
}

@Composable
private fun DataScaffoldContent(
    callbacks: CoinOverviewCallbacks,
    data: () -> CoinOverviewDataState.Data
) {
    // ScaffoldLayout passes the content lambda the measured bottom-bar Size, which InfoPadded
    // turns into bottom padding so the last section is not left under the floating operations
    // block.
    ScaffoldLayout(
        modifier = Modifier.fillMaxSize(),
        floatingButtons = { DataBody(callbacks, data) },
        content = { bottomBarSize -> InfoPadded(data, callbacks, bottomBarSize) },
    )
}

@Composable
private fun DataBody(callbacks: CoinOverviewCallbacks, data: () -> CoinOverviewDataState.Data) {
    Column(modifier = Modifier) {
        Operations(
            infoProvider = { getOperationsInfo(data) },
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            callbacks = callbacks.operationsCallbacks
        )
        // The Spacer sets no height of its own, so any height it takes comes from what
        // smartPadding applies.
        Spacer(modifier = Modifier.smartPadding().fillMaxWidth())
    }
}

private fun getOperationsInfo(data: () -> CoinOverviewDataState.Data): OperationsInfo {
    return data().operationsInfo
}

@Composable
private fun InfoPadded(
    data: () -> CoinOverviewDataState.Data,
    callbacks: CoinOverviewCallbacks,
    bottomBarSize: Size
) {
    // The bar size arrives in pixels and is converted with the current density, then 16dp is
    // added; for example a 168px-high bar at density 2.625 is 64dp, giving 80dp of bottom padding.
    val extra = 16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize() }.height
    InfoSection(coinInfo = { getCoinInfo(data) }, bottomPadding = extra, callbacks = callbacks)
}

private fun getCoinInfo(data: () -> CoinOverviewDataState.Data): CoinInfo {
    return data().coinInfo
}

@Composable
private fun ErrorScreen(
    error: () -> CoinOverviewDataState.Error, modifier: Modifier = Modifier, onRetry: () -> Unit
) {
    FullScreenError(
        icon = { getErrorCode(error) },
        title = { getErrorMessage(error) },
        modifier = modifier,
        onAction = onRetry
    )
}

private fun getErrorCode(error: () -> CoinOverviewDataState.Error): Int {
    return error().imageId
}

private fun getErrorMessage(error: () -> CoinOverviewDataState.Error): TextResource {
    return error().message
}

@Composable
private fun InfoSection(
    coinInfo: () -> CoinInfo,
    bottomPadding: Dp,
    callbacks: CoinOverviewCallbacks,
    modifier: Modifier = Modifier
) {
    // Padding is chained after verticalScroll, so the bottom space becomes part of the scrolled
    // content: the user scrolls past the last section into it rather than the viewport shrinking.
    val scrollable = modifier
        .verticalScroll(state = rememberScrollState())
        .padding(bottom = bottomPadding)

    Column(modifier = scrollable) {
        CoinChart(
            chartParams = { getChartParams(coinInfo) },
            modifier = Modifier.fillMaxWidth(),
            onShowCreateAlert = callbacks.onShowCreateAlertBottomSheet,
        )
        PriceNote(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
        // The provider can yield null because CoinInfo.marketStatistics is nullable; the 40dp top
        // padding here and on AboutInfo separates the sections more than the 16dp around the note.
        MarketStatistics(
            statisticsProvider = { getMarketStatistics(coinInfo) },
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp),
            callbacks = callbacks.marketStatisticsCallbacks,
        )
        AboutInfo(
            getData = { getAboutInfo(coinInfo) },
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp),
            callbacks = callbacks.aboutInfoCallbacks,
        )
    }
}

private fun getChartParams(coinInfo: () -> CoinInfo): CoinChartWidgetParams {
    return coinInfo().chartParams
}

private fun getMarketStatistics(info: () -> CoinInfo): MarketStatistics? {
    return info().marketStatistics
}

private fun getAboutInfo(info: () -> CoinInfo): AboutInfo {
    return info().aboutInfo
}

@Composable
private fun PriceNote(modifier: Modifier = Modifier) {
    // The caller's padding is applied outside the border and the inner 16dp inside it, so the text
    // sits 16dp from the rounded 1dp outline.
    Text(
        text = stringResource(R.string.coin_overview_price_note),
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(R.color.price_note_border),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        color = colorResource(R.color.price_note_text),
        style = AppTheme.typography.caption.withDefaults()
    )
}

/**
 * Builds a fixed Data state with a "btc" chart and the sample statistics, about and operations
 * values, with only the refreshing flag varying.
 */
internal fun previewViewState(isRefreshing: Boolean): CoinOverviewViewState {
    return CoinOverviewViewState(
        isRefreshing = isRefreshing,
        dataState = CoinOverviewDataState.Data(
            coinInfo = CoinInfo(
                chartParams = CoinChartWidgetParams(ticker = "btc"),
                marketStatistics = sampleStatistics(),
                aboutInfo = forPreview(),
            ),
            operationsInfo = defaultInfo(),
        ),
    )
}

@Composable
private fun CoinChart(
    chartParams: () -> CoinChartWidgetParams,
    modifier: Modifier = Modifier,
    onShowCreateAlert: () -> Unit,
) {
    // chartParams is invoked here, so the widget receives a plain params value read during this
    // composition.
    CoinChartWidget(
        modifier = modifier, params = chartParams(), onCreateAlert = onShowCreateAlert
    )
}

@Composable
internal fun CoinOverviewScreen(
    isRefreshing: () -> Boolean,
    dataState: () -> CoinOverviewDataState,
    modifier: Modifier = Modifier,
    callbacks: CoinOverviewCallbacks
) {
    // Crossfade animates only when the value returned by dataState() changes by equality; during a
    // transition both the old and the new state render, each getting its own state as it.
    Crossfade(
        targetState = dataState(), modifier = modifier
    ) {
        CoinOverviewContent(
            callbacks = callbacks, isRefreshing = isRefreshing, state = it
        )
    }
}

@Composable
private fun CoinOverviewContent(
    callbacks: CoinOverviewCallbacks,
    isRefreshing: () -> Boolean,
    state: CoinOverviewDataState
) {
    // Loading and Error fill the screen with smartPadding applied, while Data relies on the
    // scaffold's own layout and bottom-bar padding.
    when (state) {
        is CoinOverviewDataState.Loading -> {
            FullScreenCircularProgress(modifier = Modifier.smartPadding())
        }

        is CoinOverviewDataState.Error -> {
            ErrorScreen(
                error = { state.asError() },
                modifier = Modifier.smartPadding(),
                onRetry = callbacks.onRefresh,
            )
        }

        is CoinOverviewDataState.Data -> {
            DataContent(
                isRefreshing = isRefreshing, data = { state.asData() }, callbacks = callbacks
            )
        }
    }
}

/**
 * The cast succeeds only because callers invoke it inside the matching when branch; called on
 * another state it would throw ClassCastException.
 */
private fun CoinOverviewDataState.asError(): CoinOverviewDataState.Error {
    return this as CoinOverviewDataState.Error
}

/**
 * Same rule as asError: only valid for a state already matched as Data, otherwise the cast throws.
 */
private fun CoinOverviewDataState.asData(): CoinOverviewDataState.Data {
    return this as CoinOverviewDataState.Data
}
