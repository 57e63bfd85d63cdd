/*
 * Defines what the bottom sheet UI talks to: a state stream, plus handlers for resetting filters,
 * choosing a payment method or provider, and provider clicks.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BuyBottomSheetViewModel : ViewModel() {

    abstract val uiState: StateFlow<BuyProvidersViewState>

    abstract fun resetFilters()

    abstract fun selectPaymentMethod(paymentMethodType: PaymentMethodType)

    abstract fun selectProvider(providerId: Int)

    abstract fun onProviderClick(provider: ProviderViewState)

    companion object {

        // The instance's handlers do nothing, and nothing writes to its MutableStateFlow, so its
        // state stays at the BuyProvidersViewState.create() sample.
        fun mock(): BuyBottomSheetViewModel = @SuppressLint("StaticFieldLeak") object : BuyBottomSheetViewModel() {
            override fun selectProvider(providerId: Int) {}
            override fun selectPaymentMethod(paymentMethodType: PaymentMethodType) {}
            override fun onProviderClick(provider: ProviderViewState) {}
            override fun resetFilters() {}
            override val uiState: StateFlow<BuyProvidersViewState> = MutableStateFlow(BuyProvidersViewState.create())
        }
    }
}
