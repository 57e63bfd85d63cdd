/*
 * Connects the buy-confirm screen to its ConfirmViewModel. It collects the view model's UI and
 * address flows as Compose state and bundles the view model's handlers with the caller's
 * onShowExtraIdRequiredInfo into one ConfirmCallbacks. It then passes all three to Confirm.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.buy.confirm.ui.ConfirmViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun ConfirmRoot(
    onShowExtraIdRequiredInfo: (String) -> Unit,
    model: ConfirmViewModel = viewModel(
        factory = createViewModelFactory("ENV_SCOPE", ConfirmViewModel::class.java)
    ),
) {
    // Each new emission from these two flows recomposes this function with the latest value.
    val viewState = model
        .uiState
        .collectAsState()

    val addressInputState = model
        .addressState
        .collectAsState()

    // The bundle is built once and kept across recompositions, so it keeps the same identity. A
    // different onShowExtraIdRequiredInfo passed in later is not picked up.
    val callbacksState = remember {
        mutableStateOf(
            ConfirmCallbacks(
                model::onBack,
                model::onRetryCalculation,
                model::onShowProgressInfo,
                model::onPickAddress,
                model::onScanAddress,
                model::onDontHaveAWallet,
                model::onExtraIdTextChanged,
                model::onScanExtraId,
                model::onConfirm,
                model::onCpfChanged,
                model::onSetDestinationExtraIdRequired,
                onShowExtraIdRequiredInfo
            )
        )
    }

    // The provider reads viewState.value only when Confirm calls it, so the state is read inside
    // Confirm rather than here.
    val viewStateProvider = remember(viewState) {
        fun() = viewState.value
    }

    Confirm(
        viewState = viewStateProvider,
        addressState = addressInputState.value,
        callbacks = callbacksState.value
    )
}
