package com.jalveno.app.features.exchange.di

import com.jalveno.app.features.exchange.UiExchangeCalculatorFeatureImpl
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import nb0.b_2
import pb0.a_2

fun calculatorFeatureModule(): b_2 = a_2.b { bindCalculatorFeature(it) }

private fun bindCalculatorFeature(
    module: b_2
) {
    // Binds the calculator feature interface to UiExchangeCalculatorFeatureImpl for injection.
    a_2.a(module, UiExchangeCalculatorFeature::class)
        .c(UiExchangeCalculatorFeatureImpl::class)
        .a()
}
