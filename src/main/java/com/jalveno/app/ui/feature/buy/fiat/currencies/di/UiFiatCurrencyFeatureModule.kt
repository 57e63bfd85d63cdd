package com.jalveno.app.ui.feature.buy.fiat.currencies.di

import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature
import com.jalveno.app.ui.feature.buy.fiat.currencies.UiCurrencyFeatureImpl

import nb0.b_2

import pb0.a_2

fun fiatCurrencyFeatureModule(): b_2 = a_2.b {
    bindUiCurrencyFeature()
}

/**
 * Each binding is a private extension on b_2, invoked inside the module's builder block.
 */
private fun b_2.bindUiCurrencyFeature() {
    a_2.a(this, UiCurrencyFeature::class).c(UiCurrencyFeatureImpl::class).a()
}
