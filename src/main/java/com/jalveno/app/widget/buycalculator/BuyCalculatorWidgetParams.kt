/*
 * Inputs for one widget: the view model uses buyCalcId to get or create its calculator and passes
 * the optional preselected currencies to it.
 */
package com.jalveno.app.widget.buycalculator

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency

data class BuyCalculatorWidgetParams(
    val buyCalcId: String,
    val fiatCurrency: BuyCalculatorCurrency?,
    val cryptoCurrency: BuyCalculatorCurrency?,
)
