package com.jalveno.app.ui.feature.buy.fiat.currencies.di

import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature
import com.jalveno.app.ui.feature.buy.fiat.currencies.UiCurrencyFeatureImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun fiatCurrencyFeatureModule(): Module = module {
    bindUiCurrencyFeature()
}

/**
 * Each binding is a private extension on Module, invoked inside the module's builder block.
 */
private fun Module.bindUiCurrencyFeature() {
    bind(UiCurrencyFeature::class).toClass(UiCurrencyFeatureImpl::class).singleton()
}
