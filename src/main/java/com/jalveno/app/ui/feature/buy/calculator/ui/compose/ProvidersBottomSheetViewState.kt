/*
 * Immutable state for the providers sheet, holding two lists and an optional selected method.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import Rb.b_2

data class ProvidersBottomSheetViewState(
    val isResetButtonVisible: Boolean,
    val paymentMethodList: b_2,
    val selectedMethod: String?,
    val providersList: b_2,
)
