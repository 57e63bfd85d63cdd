/*
 * Hosts the buy calculator widget inside a fragment. The root composable gets its view model,
 * feeds the view model's state flows into the BuyCalculator UI, and sends user input back through
 * a callbacks object. One-off view events are turned into snackbars or a providers bottom sheet on
 * the fragment, then passed on to the caller's onEvent. ON_START triggers a refresh and ON_RESUME
 * reports the screen as shown. The fragment and root view come from composition locals; if either
 * is absent, events still reach onEvent but no fragment UI appears.
 */
package com.jalveno.app.widget.buycalculator.ui.compose

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.compose.OnLifecycleEvent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showCustomSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.google.android.material.snackbar.Snackbar
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.resources.extensions.pxToDpInt
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheetWithBackground
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidget
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetViewEvent
import com.jalveno.app.widget.buycalculator.ui.AmountsViewState
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetCallbacks
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetViewModel
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetViewState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import kotlinx.coroutines.launch
import theme.AppTheme

@Composable
fun BuyCalculatorWidgetRoot(
    modifier: Modifier = Modifier,
    params: BuyCalculatorWidgetParams,
    onEvent: (BuyCalculatorWidgetViewEvent) -> Unit,
    viewModel: BuyCalculatorWidgetViewModel = if (LocalInspectionMode.current) {
        // No view model can be created in inspection mode
        TODO()
    } else {
        // The factory binds the given params into the view model's scope. It runs only when the
        // owner's store has no instance yet, so params passed on later compositions do not reach
        // an existing view model.
        viewModel<BuyCalculatorWidgetViewModel>(
            factory = createViewModelFactoryWithInit(
                envScopeLocal.current,
                "tmpViewModelScope",
                BuyCalculatorWidgetViewModel::class.java
            ) {
                bind(BuyCalculatorWidgetParams::class.java).toInstance(params)
            }
        )
    },
) {
    // Both locals may be null. The event handling below then skips the fragment UI and only
    // forwards events to onEvent.
    val localFragment = fragmentLocal.current
    val rootView = viewLocal.current
    // Each emission of these flows recomposes BuyCalculator with the new value.
    val viewState by viewModel.viewStateFlow.collectAsState()
    val amounts by viewModel.amountsFlow.collectAsState()
    val errorFlag by viewModel.errorFlagFlow.collectAsState()
    val eventFlow = viewModel.eventFlow
    val lifecycle = LocalLifecycleOwner.current
    // Collects view events while the lifecycle is at least STARTED
    LaunchedEffect(Unit) {
        // This runs in the effect's scope, so collection is cancelled when this composable
        // leaves composition.
        launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns to STARTED, so events are handled only while the screen is visible.
            eventFlow.flowWithLifecycle(lifecycle.lifecycle, Lifecycle.State.STARTED).collect {
                // The navigation bar's bottom inset, in pixels, is read again for each event so
                // that it matches the current window. It falls back to 0 when there is no view or
                // no insets.
                val bottomNavPadding = rootView
                    ?.let { view -> ViewCompat.getRootWindowInsets(view) }
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                    ?.bottom ?: 0
                // The value is converted to dp because the snackbar helpers take their extra
                // bottom padding in dp. It is 0 when there is no fragment or context.
                val systemBottomNavPadding = localFragment?.context?.pxToDpInt(bottomNavPadding) ?: 0
                // The same fragment is passed as both receiver and argument. The handler returns
                // without showing anything when rootView is null.
                localFragment?.onEvent(
                    fragment = localFragment,
                    rootView = rootView,
                    systemBottomNavPadding = systemBottomNavPadding,
                    event = it,
                    onCloseProvidersBottomSheet = viewModel::onCloseProvidersBottomSheet
                )
                // Every event is forwarded to the caller, whether or not the fragment showed
                // anything for it.
                onEvent(it)
            }
        }
    }
    // ON_START fires on each return to the foreground, so data is refreshed before ON_RESUME
    // reports the screen as shown.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> viewModel.onRefresh()
            Lifecycle.Event.ON_RESUME -> viewModel.onScreenShown()
            else -> Unit
        }
    }
    // The callbacks are remembered without keys. They are built on the first composition and keep
    // references to the view model instance of that time.
    val buyCalculatorWidgetCallbacks = remember {
        BuyCalculatorWidgetCallbacks(
            fromCurrencyCallbacks = ExchangeAmountCallbacks(
                onAmountChange = viewModel::onFromAmountChanged,
                onAmountFocusChange = viewModel::onAmountFocusChanged,
                onCurrencyClick = viewModel::onFiatCurrencyClick,
                onErrorClick = { viewModel.onAmountLimitClick() }
            ),
            toCurrencyCallbacks = ExchangeAmountCallbacks(
                onAmountChange = viewModel::onToAmountChanged,
                onAmountFocusChange = viewModel::onToAmountFocusChanged,
                onCurrencyClick = viewModel::onCryptoCurrencyClick,
                onErrorClick = viewModel::onFixValueChanged
            ),
            onContinueClick = viewModel::onContinueClick,
            onPayWithClick = viewModel::onPayWithClick,
            onProviderClick = viewModel::onProviderClick
        )
    }
    // errorFlag is passed as the signal to focus the fiat amount field.
    BuyCalculator(
        modifier = modifier,
        buyCalculatorWidgetViewState = viewState,
        shouldFocusFromCurrencyField = errorFlag,
        amountsViewState = amounts,
        callbacks = buyCalculatorWidgetCallbacks
    )
}

/**
 * The sheet uses the theme's bottom-sheet background and 16 dp rounded corners. onClose is called
 * when the sheet closes, and the content receives a dismiss function that it can call itself.
 */
private fun Fragment.openProvidersBottomSheet(
    buyCalcId: String,
    onClose: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    showAsBottomSheetWithBackground(
        { AppTheme.colors.bottomSheetBackground },
        shape,
        onClose
    ) { dismiss ->
        ChTheme { _ ->
            CompositionLocalProvider(
                fragmentLocal provides this@openProvidersBottomSheet,
                viewLocal provides this@openProvidersBottomSheet.view
            ) {
                // The sheet provides this fragment and its view as composition locals, so the
                // providers widget can show its own fragment UI.
                BuyProvidersBottomSheetWidget(
                    params = BuyProvidersBottomSheetWidgetParams(
                        buyCalcId = buyCalcId
                    ),
                    onDismiss = dismiss
                )
            }
        }
    }
}

/**
 * Maps each view event to fragment UI anchored on rootView. Message text is resolved with
 * requireContext, so this must run while the fragment is attached.
 */
private fun Fragment.onEvent(
    fragment: Fragment?,
    rootView: View?,
    systemBottomNavPadding: Int,
    event: BuyCalculatorWidgetViewEvent,
    onCloseProvidersBottomSheet: () -> Unit
) {
    if (rootView == null) return
    when (event) {
        is BuyCalculatorWidgetViewEvent.ShowSuccessMessage -> {
            showCustomSnackbar(
                anchor = rootView,
                text = event.message.getString(requireContext()),
                duration = Snackbar.LENGTH_LONG,
                additionalPaddingBottomDp = systemBottomNavPadding,
                tag = "",
            )
        }

        is BuyCalculatorWidgetViewEvent.HideError -> {
            // Error snackbars are tagged with the simple class name of the event's tag. A
            // HideError whose tag has the same class dismisses the matching recoverable or
            // unrecoverable error snackbar.
            dismissByTag(event.tag.javaClass.simpleName)
        }

        is BuyCalculatorWidgetViewEvent.ShowRecoverableError -> {
            // The retry action calls the event's own onRetry.
            showRetrySnackbar(
                anchor = rootView,
                text = event.message.getString(requireContext()),
                onRetry = event.onRetry,
                additionalPaddingBottomDp = systemBottomNavPadding,
                tag = event.tag.javaClass.simpleName
            )
        }

        is BuyCalculatorWidgetViewEvent.ShowUnrecoverableError -> {
            showUnrecoverableErrorSnackbar(
                anchor = rootView,
                text = event.message.getString(requireContext()),
                additionalPaddingBottomDp = systemBottomNavPadding,
                tag = event.tag.javaClass.simpleName
            )
        }

        // Nothing is shown here; this event is handled only by the caller's onEvent.
        BuyCalculatorWidgetViewEvent.OnContinueToWalletAddress -> Unit
        is BuyCalculatorWidgetViewEvent.OnShowProvidersBottomSheet -> {
            // The providers sheet is opened for the given buyCalcId. Closing it notifies the view
            // model through onCloseProvidersBottomSheet.
            fragment?.openProvidersBottomSheet(
                event.buyCalcId,
                onCloseProvidersBottomSheet
            )
        }
    }
}
