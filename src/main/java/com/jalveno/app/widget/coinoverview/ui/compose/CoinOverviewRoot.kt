/*
 * Composable entry for the coin overview widget: it obtains a CoinOverviewViewModel, collects its
 * UI state and passes that state and grouped callbacks to CoinOverviewScreen. In inspection mode
 * the model is a local no-op object with fixed preview state. Otherwise a factory builds
 * CoinOverviewViewModelImpl after binding the given params.
 */
package com.jalveno.app.widget.coinoverview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams
import com.jalveno.app.widget.coinoverview.ui.AboutInfoCallbacks
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewCallbacks
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModel
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModelImpl
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewState
import com.jalveno.app.widget.coinoverview.ui.MarketStatisticsCallbacks
import com.jalveno.app.widget.coinoverview.ui.OperationsCallbacks
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun CoinOverviewRoot(
    modifier: Modifier = Modifier,
    params: CoinOverviewWidgetParams,
    model: CoinOverviewViewModel = if (LocalInspectionMode.current) {
        mockViewModel()
    } else {
        viewModel(
            factory = createViewModelFactoryWithInit(
                envScopeLocal.current, "tmpViewModelScope", CoinOverviewViewModelImpl::class.java
            ) {
                // Binds this exact params instance so the created CoinOverviewViewModelImpl can
                // receive it when it is built.
                bind(CoinOverviewWidgetParams::class.java).toInstance(params)
            }
        )
    },
    onBack: () -> Unit
) {
    // Reading the collected value here makes the root recompose on every uiState emission.
    val uiState = model.uiState.collectAsState().value

    // remember has no keys, so the callbacks are built on first composition and keep the first
    // model and onBack even if either argument changes later.
    val callbacks = remember {
        CoinOverviewCallbacks(
            model::onRefresh,
            onBack,
            MarketStatisticsCallbacks(
                model::onShowMoreMarketStatistics
            ),
            AboutInfoCallbacks(
                model::onShowMoreAboutCoin,
                model::onShowWebsite,
                model::onShowWhitepaper
            ),
            OperationsCallbacks(
                model::onBuy,
                model::onExchange
            )
        )
    }
    // State is passed as lambdas that read the uiState captured in this composition.
    CoinOverviewScreen(
        isRefreshing = { uiState.isRefreshing },
        dataState = { uiState.dataState },
        modifier = modifier,
        callbacks = callbacks
    )
}

// Stand-in view model for inspection mode (previews)
@Composable
private fun mockViewModel() = object : CoinOverviewViewModel() {
    // Holds previewViewState(false) and never emits another value.
    override val uiState: StateFlow<CoinOverviewViewState> = MutableStateFlow(previewViewState(false))

    // All action handlers here do nothing, so previews react to no clicks or refreshes.
    override fun onBuy() {}

    override fun onExchange() {}

    override fun onRefresh() {}

    override fun onShowMoreAboutCoin() {}

    override fun onShowMoreMarketStatistics() {}

    override fun onShowWebsite() {}

    override fun onShowWhitepaper() {}
}
