/*
 * Connects BuyBottomSheetViewModel to ProvidersBottomSheet by collecting its providers flow as
 * Compose state and forwarding the sheet's clicks. Provider and error clicks first notify the view
 * model and then call the caller's callback, while the other clicks go only to the view model.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.ui.feature.buy.calculator.ui.BuyBottomSheetViewModel

@Composable
internal fun BuyBottomSheetRoot(
    viewModel: BuyBottomSheetViewModel,
    onClick: () -> Unit,
    onErrorClick: (Int, TextResource) -> Unit,
) {
    val providersState by viewModel.providers.collectAsState()
    // remember has no keys, so this lambda is built once and keeps the viewModel and onClick from
    // the first composition.
    val onProviderClick = remember {
        { state: ProviderViewState ->
            viewModel.onProviderClick(state)
            onClick()
        }
    }
    // The caller also gets the TextResource, which the view model is never passed.
    val onProviderWithErrorClick = remember {
        { errorId: Int, text: TextResource ->
            viewModel.onProviderWithErrorClick(errorId)
            onErrorClick(errorId, text)
        }
    }
    ProvidersBottomSheet(
        state = providersState,
        onPaymentMethodClick = viewModel::onPaymentMethodClick,
        onProviderClick = onProviderClick,
        onResetClick = viewModel::onResetClick,
        onProviderWithErrorClick = onProviderWithErrorClick,
    )
}
