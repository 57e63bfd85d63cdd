/*
 * Renders the buy providers content by getting a view model and passing its collected UI state,
 * plus callbacks, to BuyProviders. In inspection mode the view model is a mock. Otherwise a
 * factory builds BuyBottomSheetViewModelImpl, with the widget params bound for injection. Choosing
 * a provider informs the model first and then dismisses the sheet 200 ms later on the
 * composition's coroutine scope. Clicking a provider always selects it, and shows an icon snackbar
 * when an error message is supplied.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.fragment.snackbars.showIconSnackbar
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.extensions.pxToDpInt
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyBottomSheetViewModel
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyBottomSheetViewModelImpl
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyProvidersViewState
import com.jalveno.app.widget.buy.providersbottomsheet.ui.ProviderViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.config.Module

/**
 * Entry point for buy providers content.
 *
 * This function sets up the necessary infrastructure (ViewModel, Flows, event handling)
 * and delegates rendering to the [BuyProviders] composable.
 *
 * @param params Widget parameters bound into the ViewModel's DI scope
 * @param model ViewModel instance - a preview instance in inspection mode
 * @param onDismiss Called shortly after a provider has been selected
 */
@Composable
fun BuyProvidersRoot(
    modifier: Modifier = Modifier,
    params: BuyProvidersBottomSheetWidgetParams,
    model: BuyBottomSheetViewModel = if (LocalInspectionMode.current) {
        // Previews get a mock, so they never build the DI-backed factory or touch envScopeLocal.
        previewViewModel()
    } else {
        // The factory creates the implementation in envScopeLocal's scope under
        // "tmpViewModelScope", and runs bindWidgetParams on a module so params can be injected.
        viewModel<BuyBottomSheetViewModel>(
            factory = createViewModelFactoryWithInit(
                envScopeLocal.current,
                "tmpViewModelScope",
                BuyBottomSheetViewModelImpl::class.java,
            ) { bindWidgetParams(params, this) },
        )
    },
    onDismiss: () -> Unit,
) {
    // Both fragment and view come from composition locals and may be null; handleErrorState then
    // shows no snackbar.
    val fragment = fragmentLocal.current
    val view = viewLocal.current
    // collectAsState recomposes this function on each new uiState emission.
    val uiState = model.uiState.collectAsState()
    // This scope is tied to the composition, so a pending dismiss is cancelled if the root leaves
    // composition first.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    BuyProviders(
        state = currentViewState(uiState),
        onPaymentMethodClick = model::selectPaymentMethod,
        onProviderSelected = { state -> onProviderStateChanged(model, scope, onDismiss, state) },
        onBackClick = model::resetFilters,
        onProviderClick = { error, providerId ->
            handleErrorState(model, view, fragment, context, error, providerId)
        },
        modifier = modifier,
    )
}

@Composable
private fun previewViewModel() = BuyBottomSheetViewModel.mock()

private fun bindWidgetParams(
    params: BuyProvidersBottomSheetWidgetParams,
    scope: Module,
) {
    // toInstance makes every injection of the params type in this module receive this same params
    // object.
    scope.bind(BuyProvidersBottomSheetWidgetParams::class.java).toInstance(params)
}

private fun currentViewState(state: State<BuyProvidersViewState>) =
    state.value

private fun onProviderStateChanged(
    model: BuyBottomSheetViewModel,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    state: ProviderViewState,
) {
    // The model is updated before dismissal is scheduled, so the selection is recorded even though
    // the sheet then closes.
    model.onProviderClick(state)

    scope.launch {
        // A click at t=0 calls onDismiss at about t=200 ms, leaving a short gap before the sheet
        // closes.
        delay(200)
        onDismiss.invoke()
    }
}

private fun handleErrorState(
    model: BuyBottomSheetViewModel,
    view: View?,
    fragment: Fragment?,
    context: Context,
    error: TextResource?,
    providerId: Int,
) {
    // Selection happens whether or not an error is present; only the snackbar depends on the
    // error.
    model.selectProvider(providerId)

    // Show error snackbar, padded above the bottom system inset
    error?.let { message ->
        view?.let { targetView ->
            val bottomInset = ViewCompat.getRootWindowInsets(targetView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            // A snackbar needs error, view and fragment to all be non-null. The bottom inset is in
            // pixels and falls back to 0 when root insets are unavailable, for example on a
            // detached view. It is converted to dp for padding.
            fragment?.apply {
                showErrorSnackbar(
                    fragment = this@apply,
                    errorMessage = message,
                    systemBottomNavPadding = context.pxToDpInt(bottomInset),
                    rootView = targetView,
                )
            }
        }
    }
}

private fun showErrorSnackbar(
    fragment: Fragment,
    errorMessage: TextResource,
    systemBottomNavPadding: Int,
    rootView: View?,
) {
    rootView?.let {
        // The text is resolved with requireContext, which throws if the fragment is detached. The
        // built-in bottom nav margin is off because the inset padding is passed explicitly. The
        // icon dismisses the snackbar, and the tag is the fragment's class simple name.
        fragment.showIconSnackbar(
            it,
            errorMessage.getString(fragment.requireContext()),
            null,
            android.R.color.white,
            onIconClick = { snackbar -> snackbar.dismiss() },
            addBottomNavMarginBottom = false,
            additionalPaddingBottomDp = systemBottomNavPadding,
            duration = -1,
            tag = fragment.javaClass.simpleName,
        )
    }
}
