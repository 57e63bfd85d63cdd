package com.jalveno.app.sdk.api.buy

import com.jalveno.app.sdk.api.buy.operation.entity.BuyOperationEvent
import com.jalveno.app.sdk.api.buy.confirm.entity.BuyConfirmEvent
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Contract for the buy calculator screen. Amounts, addresses and extra IDs are all passed as raw
 * strings.
 */
interface BuyCalculatorFeature {
    val state: StateFlow<BuyState>

    /** Clears the payment method filter. */
    fun onResume()

    /** Drops an offer chosen automatically after filtering; keeps the user's choice. */
    fun onPause()

    /**
     * @param shouldSendAnalytics whether to send an analytics event
     */
    fun refresh(shouldSendAnalytics: Boolean = true)

    fun selectCryptoCurrency(cryptoCurrency: BuyCalculatorCurrency, isTop: Boolean)

    fun selectFiatCurrency(fiatCurrency: BuyCalculatorCurrency, isTop: Boolean)

    fun selectPaymentMethod(paymentMethod: PaymentMethod)

    fun selectCountryAndState(countryAndState: BuyCountryAndState)

    fun applyPromocode(promocode: String)

    /** Keeps the buy flow's scope name, which getSelectedAddress returns. */
    fun setFiatAmount(fiatAmount: String)

    /** Whether the destination needs an extra ID. */
    fun setLoading(value: Boolean)

    fun onFiatAmountChanged(amount: String)

    /** Cancels the buy operation. */
    fun onRetry()

    /** Validates the destination address. */
    fun clearSelection()

    fun setAddressValue(address: String)

    fun setExtraId(extraId: String)

    /**
     * Sets address and extra ID in one call. setAddressValue and setExtraId each take only one of
     * the two.
     */
    fun setAddress(address: String, extraId: String?, isPickedAddress: Boolean)

    /**
     * Passes the offer's id together with its offerOrder, providerName, amountTo and the payment
     * method chosen for it.
     */
    fun selectOffer(id: Int, offerOrder: Int, providerName: String, amountTo: String, chosenPaymentMethod: PaymentMethod)

    /** Formats the typed fiat amount. */
    fun onContinue()

    /** Null until setFiatAmount is called. */
    fun getSelectedAddress(): String?

    /** Starts the buy operation. */
    fun onBack()

    /** Clears the calculator error. */
    fun onClose()

    fun calculatorEvents(): SharedFlow<BuyCalculatorEvent>
    fun confirmEvents(): SharedFlow<BuyConfirmEvent>
    fun operationEvents(): SharedFlow<BuyOperationEvent>

    fun requestOffers(
        fiatCurrency: BuyCalculatorCurrency?,
        fiatAmount: String?,
        cryptoCurrency: BuyCalculatorCurrency?,
        providerId: Int?
    )
}
