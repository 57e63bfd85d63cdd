/*
 * Shows the buy flow screen in Compose. It reads the view model's state, sends back presses and
 * the continue action to the view model, and hands every other user action to callbacks supplied
 * by the caller. BuyFlow draws the screen from the whole state, plus its calculator and wallet
 * address parts passed on their own.
 */
package com.jalveno.app.ui.feature.buy.flow.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowViewModel
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * viewModel() returns the BuyFlowViewModel the current ViewModelStoreOwner already holds; the
 * factory, built from the scope name in envScopeLocal, is used only when no instance exists yet.
 */
@Composable
internal fun BuyFlowRoot(
    model: BuyFlowViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, BuyFlowViewModel::class.java)
    ),
    onInfoClick: (BuyTopNavState.Step) -> Unit,
    onScanAddressClick: () -> Unit,
    onScanExtraIdClick: () -> Unit,
    onScanResultReceived: () -> Unit,
    onDontHaveAWalletClick: () -> Unit,
    onShowExtraIdRequiredInfoClick: (network: String) -> Unit
) {
    // Always enabled, so a system back press goes to the view model, the same as the on-screen
    // back action.
    BackHandler(true) { model.onBackClick() }
    val state = model.state.collectAsState()
    // remember has no keys, so the callback keeps the lambdas from the first composition; new
    // lambdas passed in on a later recomposition are not picked up.
    val callback = remember {
        BuyFlowCallback(
            onScanAddressClick = onScanAddressClick,
            onScanExtraIdClick = onScanExtraIdClick,
            onScanResultReceived = onScanResultReceived,
            onBackClick = { model.onBackClick() },
            onContinueClick = { model.onNextClick() },
            onInfoClick = onInfoClick,
            onDontHaveAWalletClick = onDontHaveAWalletClick,
            onShowExtraIdRequiredInfoClick = onShowExtraIdRequiredInfoClick
        )
    }
    BuyFlow(
        state = state.value,
        callback = callback,
        calculatorParams = state.value.calculatorParams,
        walletAddressParams = state.value.buyWalletAddressParams
    )
}
