/*
 * Bundles the calculator inputs for a buy quote, with the promocode status defaulting to none.
 */
package com.jalveno.app.sdk.api.buy.base.entity

/**
 * Data to calc
 */
data class BuySourceData(
    val fiatAmount: String, // todo make Number class
    val fiatCurrency: BuyCalculatorCurrency,
    val cryptoCurrency: BuyCalculatorCurrency,
    val country: BuyCountryAndState,
    val promocodeStatus: PromocodeStatus = PromocodeStatus.None
)

/**
 * Returns the code only when a promocode is applied, and null otherwise.
 */
fun BuySourceData.getPromocode(): String? =
    when (promocodeStatus) {
        is PromocodeStatus.Applied -> promocodeStatus.promocode
        is PromocodeStatus.None -> null
    }
