/*
 * Whole state of the providers bottom sheet, emitted by the view model's uiState.
 */
package com.jalveno.app.widget.buycalculator.ui.providers

import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType

import kotlinx.collections.immutable.ImmutableList

/**
 * Immutable lists for the chips and rows; selectedMethod holds the selected PaymentMethod's enum
 * name.
 */
data class ProvidersBottomSheetViewState(
    val isResetButtonVisible: Boolean,
    val paymentMethodList: ImmutableList<SelectablePaymentMethodType>,
    val selectedMethod: String?,
    val providersList: ImmutableList<ProviderViewState>,
)
