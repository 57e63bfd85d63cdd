/*
 * Shows the coin info screen. It gets the view model from a factory built with the environment
 * scope, collects the model's view state and passes the screen a state-reading lambda and
 * callbacks bound to model methods.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoCallbacks
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun CoinInfoRoot(
    model: CoinInfoViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, CoinInfoViewModel::class.java)
    )
) {
    // The read of state.value is left to the lambda, so state is read inside CoinInfoScreen rather
    // than here.
    val state = model.viewState.collectAsState()
    // With no keys, these callbacks are built once and stay bound to the model from the first
    // composition.
    val callbacks = remember {
        CoinInfoCallbacks(
            onBack = model::goBack,
            onToggleWatchlist = model::onWatchlistToggle,
            onTabClick = model::onTabSelected,
            onShowCreateAlertBottomSheet = model::onShowCreateAlertBottomSheet,
        )
    }

    // Back is always intercepted, so a system back press runs goBack.
    BackHandler(enabled = true, onBack = callbacks.onBack)

    CoinInfoScreen(
        viewState = remember(state) { { state.value } },
        callbacks = callbacks
    )
}
