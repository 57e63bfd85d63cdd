/*
 * Pairs the top-currency list with the full currency list.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto.entity

data class BuyCryptoCurrencyListData(
    val topCurrencies: List<BuyCryptoCurrency>,
    val allCurrencies: List<BuyCryptoCurrency>
)
