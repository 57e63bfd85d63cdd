/*
 * Supplies a Toothpick module with one binding that maps UiExchangeChooseCurrencyFeature to
 * UiExchangeChooseCurrencyFeatureImpl as a singleton, so injections within the installing scope
 * share one instance.
 */
package com.jalveno.app.feature.exchange.currencychoose.di

import com.jalveno.app.feature.exchange.currencychoose.UiExchangeChooseCurrencyFeatureImpl
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Binds the feature API to its implementation class
fun uiExchangeChooseCurrencyFeatureModule() = module {
    bind(UiExchangeChooseCurrencyFeature::class).toClass(UiExchangeChooseCurrencyFeatureImpl::class).singleton()
}
