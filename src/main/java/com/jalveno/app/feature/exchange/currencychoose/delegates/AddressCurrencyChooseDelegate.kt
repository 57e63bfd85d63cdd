/*
 * Drives the currency chooser when it is opened from address settings. The operation type decides
 * which part of the addresses state is read for preselection and which addresses call runs on
 * selection. Every currency from the result is offered without filtering, and showing the screen
 * logs a screen-show event.
 */
package com.jalveno.app.feature.exchange.currencychoose.delegates

import com.jalveno.app.feature.exchange.currencychoose.ui.CurrencyChooseMode
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult

internal class AddressCurrencyChooseDelegate(
    private val addressesFeature: AddressesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val operationType: CurrencyChooseMode.Address.OperationType,
) : CurrencyChooseDelegate {

    override fun extractCurrencies(result: GetCurrenciesResult.Success): List<Currency> {
        return result.allCurrencies
    }

    override fun findSelectedCurrency(currencies: List<Currency>): Currency? {
        // Reads the state's current value once rather than subscribing, so the preselection
        // reflects the state at the moment of this call.
        val selectedTicker = when (operationType) {
            CurrencyChooseMode.Address.OperationType.Creation -> {
                addressesFeature.observeState().value.creationState.address.currency
            }
            CurrencyChooseMode.Address.OperationType.Update -> {
                addressesFeature.observeState().value.updateState.address.currency
            }
        }
        // Matching is by ticker only; if no currency in the list has that ticker, the result is
        // null.
        return currencies.firstOrNull { it.ticker == selectedTicker }
    }

    override fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_MY_ADDRESSES_CURRENCY_CHOOSE))
    }

    override fun selectCurrency(currency: Currency, isTopCoin: Boolean) {
        when (operationType) {
            // Creation loads addresses for the chosen ticker, while update passes the ticker to
            // the feature's selectCurrency instead.
            CurrencyChooseMode.Address.OperationType.Creation -> addressesFeature.loadAddresses(currency.ticker)
            CurrencyChooseMode.Address.OperationType.Update -> addressesFeature.selectCurrency(currency.ticker)
        }
    }
}
