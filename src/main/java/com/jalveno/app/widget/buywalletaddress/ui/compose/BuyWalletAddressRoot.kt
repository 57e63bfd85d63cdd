/*
 * Shows the buy wallet address widget backed by a view model that lives in the current
 * ViewModelStoreOwner, with the widget params bound into its DI scope. The view state is collected
 * into the UI, and UI callbacks are routed to view model methods. View model events go out through
 * onEvent while the screen is at least STARTED. Scan results carried in params are pushed into the
 * model and then reported with OnScanResultReceived.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.OnLifecycleEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressViewEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams
import com.jalveno.app.widget.buywalletaddress.ui.BuyWalletAddressViewModel
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.launch

@Composable
fun BuyWalletAddressRoot(
    params: BuyWalletAddressWidgetParams,
    onEvent: (BuyWalletAddressViewEvent) -> Unit,
    modifier: Modifier = Modifier,
    model: BuyWalletAddressViewModel = rememberBuyWalletAddressViewModel(params),
) {
    // Each new state from the view model recomposes the widget.
    val viewState by model.viewState.collectAsState()

    val eventFlow = model.eventsFlow
    val lifecycleOwner = LocalLifecycleOwner.current

    // Events are delivered only while the lifecycle is at least STARTED
    LaunchedEffect(Unit) {
        launch {
            // flowWithLifecycle cancels collection below STARTED and restarts it on return. The
            // Unit key means eventFlow, lifecycleOwner and onEvent are taken from the first
            // composition only.
            eventFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> onEvent(event) }
        }
    }

    // This is keyed on the scanned value, so it runs only when the value changes. A null value
    // means no scan, and nothing is sent.
    LaunchedEffect(params.scannedAddress) {
        params.scannedAddress?.let {
            model.onAddressScanned(it.value)
            onEvent(BuyWalletAddressViewEvent.OnScanResultReceived)
        }
    }

    // This works the same way as the address scan, but for the extra ID field.
    LaunchedEffect(params.scannedExtraId) {
        params.scannedExtraId?.let {
            model.onExtraIdTextChanged(it.value)
            onEvent(BuyWalletAddressViewEvent.OnScanResultReceived)
        }
    }

    // ON_RESUME fires on first display and again on every return to the foreground, so
    // onScreenShown can run many times.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.onScreenShown()
        }
    }

    BuyWalletAddress(
        viewState = viewState,
        callbacks = BuyWalletAddressCallbacks(
            onScanAddress = { model.onScanAddress() },
            onAddressChanged = { model.onAddressChanged(it) },
            onAddressInputClick = { model.onAddressInputClick() },
            onAddressValidationStatusChange = { model.onAddressValidationStatusChange(it) },
            onScanExtraId = { model.onScanExtraId() },
            onExtraIdChanged = { model.onExtraIdChanged(it) },
            onCpfValidationStatusChange = { model.onCpfValidationStatusChange(it) },
            onCpfValueChanged = { model.onCpfValueChanged(it) },
            onExtraIdValidationStatusChange = { model.onExtraIdValidationStatusChange(it) },
            onDontHaveAWallet = { model.onDontHaveAWallet() },
            onGoToProviderClick = { model.onGoToProviderClick() },
            onSetDestinationExtraIdRequired = { model.onSetDestinationExtraIdRequired(it) },
            onShowExtraIdRequiredInfoClick = { model.onShowExtraIdRequiredInfoClick() },
        ),
        modifier = modifier
    )
}

@Composable
private fun rememberBuyWalletAddressViewModel(params: BuyWalletAddressWidgetParams): BuyWalletAddressViewModel {
    val scopeName = envScopeLocal.current
    if (LocalInspectionMode.current) {
        TODO()
    }
    // Binds the widget params into a temporary DI scope for the view model
    val factory = createViewModelFactoryWithInit(
        scopeName,
        "tmpViewModelScope",
        BuyWalletAddressViewModel::class.java
    ) {
        bind(BuyWalletAddressWidgetParams::class.java).toInstance(params)
    }
    // This throws IllegalStateException when no owner is provided.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // With a null key, the model is stored under its class. The factory only runs on first
    // creation, so later params reach the existing model only through the scan effects above.
    return viewModel(BuyWalletAddressViewModel::class, owner, null, factory, extras)
}
