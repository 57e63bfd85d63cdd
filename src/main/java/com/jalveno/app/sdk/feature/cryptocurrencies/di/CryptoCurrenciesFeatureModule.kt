/*
 * Provides the Toothpick module that exposes this feature through its CryptoCurrenciesFeature
 * interface.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.di

import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.CryptoCurrenciesFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun cryptoCurrenciesFeatureModule(): Module = module {
    configureFeatureModule()
}

private fun Module.configureFeatureModule() {
    // singleton() makes every injection within the scope share one CryptoCurrenciesFeatureImpl
    // instance.
    bind(CryptoCurrenciesFeature::class)
        .toClass(CryptoCurrenciesFeatureImpl::class)
        .singleton()
}
