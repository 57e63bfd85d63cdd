/*
 * Connects the market stats view model to the MarketStats composable: the model's view state is
 * collected into Compose state, its back, refresh and auth handlers are bundled into one callbacks
 * object, and system back presses go to the same back handler.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsCallbacks
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsDataCallbacks
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsViewModel
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun MarketStatsRoot(
    model: MarketStatsViewModel =
        viewModel(
            factory =
                createViewModelFactory(
                    "ENV_SCOPE",
                    MarketStatsViewModel::class.java,
                ),
        ),
) {
    val state = model.viewState().collectAsState()
    val callbacks =
        remember {
            MarketStatsCallbacks(
                onBack = model::onBack,
                dataCallbacks =
                    MarketStatsDataCallbacks(
                        onRefresh = model::onRefresh,
                        onStartAuth = model::onStartAuth,
                    ),
            )
        }
    BackHandler(true, callbacks.onBack)
    // State is handed over as a lambda, so its value is read inside MarketStats, not here.
    MarketStats({ state.unwrapViewState() }, callbacks)
}

private fun State<MarketStatsViewState>.unwrapViewState() = this.value
