package com.jalveno.app.feature.exchange.currencychoose.di

import com.jalveno.app.feature.exchange.currencychoose.UiExchangeChooseCurrencyFeatureImpl
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import nb0.b_2
import pb0.a_2

// Binds the feature API to its implementation class
@Suppress("FunctionName")
fun UiAddressChooseCurrencyFeatureModule(): b_2 = a_2.b {
    // Requests for UiExchangeChooseCurrencyFeature resolve to UiExchangeChooseCurrencyFeatureImpl.
    a_2.a(this, UiExchangeChooseCurrencyFeature::class).c(UiExchangeChooseCurrencyFeatureImpl::class).a()
}
