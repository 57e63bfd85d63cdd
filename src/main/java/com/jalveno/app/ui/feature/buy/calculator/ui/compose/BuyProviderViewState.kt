/*
 * Models one provider slot as exactly one of three states: loaded Data, Loading or None. A when
 * over it is therefore exhaustive without an else branch.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import Ab.b_2
import androidx.annotation.DrawableRes

sealed interface BuyProviderViewState {
    data class Data(
        val providerName: String,
        @DrawableRes val providerIcon: Int,
        val paymentMethodList: b_2,
        val isBestOffer: Boolean,
        val isGreatPick: Boolean
    ) : BuyProviderViewState
    object Loading : BuyProviderViewState
    object None : BuyProviderViewState
}
