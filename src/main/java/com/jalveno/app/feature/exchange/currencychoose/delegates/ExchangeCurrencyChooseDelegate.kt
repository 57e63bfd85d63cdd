/*
 * Drives the currency chooser for one side of an exchange calculator. The calculator's feature is
 * fetched from the factory by id once, at construction. Offered currencies are filtered by the
 * side being chosen and by the rate mode, the preselected coin is read straight from the
 * calculator state, and a pick is written back through the matching setter.
 */
package com.jalveno.app.feature.exchange.currencychoose.delegates

import com.jalveno.app.feature.exchange.currencychoose.ui.CurrencyChooseMode
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.isFixedRate
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory

internal class ExchangeCurrencyChooseDelegate(
    exchangeFeatureFactory: ExchangeFeatureFactory,
    calculatorId: String,
    private val field: CurrencyChooseMode.Exchange.CurrencyChooseField,
    private val rateMode: RateMode,
) : CurrencyChooseDelegate {

    /**
     * Resolved once per delegate, so preselection and selection both go through this same
     * calculator instance.
     */
    private val exchangeFeature: ExchangeFeature = exchangeFeatureFactory.getOrCreate(calculatorId)

    override fun extractCurrencies(result: GetCurrenciesResult.Success): List<Currency> {
        return result.allCurrencies
            .filter { currency ->
                var isAvailable = if (field == CurrencyChooseMode.Exchange.CurrencyChooseField.From) {
                    currency.enabledFrom
                } else {
                    currency.enabledTo
                }
                if (rateMode.isFixedRate) {
                    isAvailable = isAvailable && currency.fixedRateEnabled
                }
                isAvailable
            }
    }

    /**
     * Returns the coin held in calcState for this side, without checking it against the given
     * list.
     */
    override fun findSelectedCurrency(currencies: List<Currency>): Currency? {
        return when (field) {
            CurrencyChooseMode.Exchange.CurrencyChooseField.From -> {
                exchangeFeature.state.value.calcState.fromCoin
            }
            CurrencyChooseMode.Exchange.CurrencyChooseField.To -> {
                exchangeFeature.state.value.calcState.toCoin
            }
        }
    }

    /**
     * Unlike the address delegate, this mode logs no event when the screen is shown.
     */
    override fun onScreenShown() = Unit

    /**
     * The isTopCoin flag is forwarded to the calculator together with the coin.
     */
    override fun selectCurrency(currency: Currency, isTopCoin: Boolean) {
        when (field) {
            CurrencyChooseMode.Exchange.CurrencyChooseField.From -> {
                exchangeFeature.setFromCoin(coin = currency, isTopCoin = isTopCoin)
            }
            CurrencyChooseMode.Exchange.CurrencyChooseField.To -> {
                exchangeFeature.setToCoin(coin = currency, isTopCoin = isTopCoin)
            }
        }
    }
}
