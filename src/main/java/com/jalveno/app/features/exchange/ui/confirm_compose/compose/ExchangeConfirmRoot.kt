/*
 * Wires the exchange confirmation screen to its view model: the model is obtained through a
 * factory built from the current environment scope, and its three state flows are collected into
 * Compose state. Model actions and the caller's extra-ID info handler are bundled once into a
 * callbacks object. System back presses are routed to the model's exit action, and everything is
 * handed to the stateless ExchangeConfirm composable.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun ExchangeConfirmRoot(
    onShowExtraIdRequiredInfo: (String) -> Unit,
    model: ExchangeConfirmViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, ExchangeConfirmViewModel::class.java),
    ),
) {
    // The no-argument collectAsState is the StateFlow overload, so each value starts from the
    // flow's current value.
    val viewState by model.onViewState().collectAsState()
    val destAddressState by model.onDestAddressState().collectAsState()
    val refundAddressState by model.onRefundAddressState().collectAsState()

    // Without keys, the callbacks are built once per composition, so later values of
    // onShowExtraIdRequiredInfo are not picked up.
    val callbacks = remember {
        ExchangeConfirmCallbacks(
            onBack = model::onExit,
            onRefresh = model::onRefresh,
            onShowProgressInfo = model::onShowProgressInfo,
            onConfirmButtonClicked = model::onConfirmButtonClicked,
            onDestAddressClicked = model::onDestAddressClicked,
            onDestScanAddress = model::onDestScanAddress,
            onDestExtraIdChanged = model::onDestinationExtraIdChanged,
            onDestExtraIdScanAddress = model::onDestExtraIdScanAddress,
            onRefundAddressClicked = model::onRefundAddressClicked,
            onRefundScanAddress = model::onRefundScanAddress,
            onRefundExtraIdChanged = model::onRefundExtraIdChanged,
            onRefundExtraIdScanAddress = model::onRefundExtraIdScanAddress,
            onFixLimitsError = model::onFixLimitsError,
            onFixLimitsErrorAndEditAmount = model::onFixLimitsErrorAndEditAmount,
            onShowRateChangedDialog = model::onShowRateChangedDialog,
            onSetDestinationExtraIdRequired = model::onSetDestinationExtraIdRequired,
            onSetRefundExtraIdRequired = model::onSetRefundExtraIdRequired,
            onShowExtraIdRequiredInfo = onShowExtraIdRequiredInfo,
        )
    }

    // Always enabled, so system back calls model.onExit instead of the default back behaviour.
    BackHandler(enabled = true, onBack = callbacks.onBack)

    // Passing viewState as a lambda moves the state read into ExchangeConfirm, so viewState
    // changes do not recompose this root.
    ExchangeConfirm(
        viewState = { viewState },
        callbacks = callbacks,
        destAddressState = destAddressState,
        refundAddressState = refundAddressState,
    )
}
