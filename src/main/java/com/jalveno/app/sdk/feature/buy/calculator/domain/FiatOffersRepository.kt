/*
 * Source of calculator offers: given the currencies, an amount string, a country and an optional
 * promocode, it returns items that each hold data or an error.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState

interface FiatOffersRepository {
  suspend fun fetchOffers(
    fiatCurrency: BuyCalculatorCurrency,
    cryptoCurrency: BuyCalculatorCurrency,
    amount: String,
    country: BuyCountryAndState,
    promocode: String?
  ): List<BuyCalculatorOffer>
}
