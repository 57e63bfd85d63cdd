/*
 * Builds the Toothpick module that binds the feature and repository interfaces to their
 * implementations.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.di

import com.jalveno.app.sdk.api.buy.currency.crypto.BuyCryptoCurrencyListFeature
import com.jalveno.app.sdk.feature.buy.crypto.currencies.BuyCryptoCurrencyListFeatureImpl
import com.jalveno.app.sdk.feature.buy.crypto.currencies.data.BuyCryptoCurrencyRepositoryImpl
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrencyRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun getBuyCryptoCurrencyModule() = module {
    configure()
}

private fun Module.configure() {
    // A singleton, so every injection shares one feature instance and therefore one store
    // reference.
    bind(BuyCryptoCurrencyListFeature::class)
        .toClass(BuyCryptoCurrencyListFeatureImpl::class)
        .singleton()

    // Not scoped, so each injection creates a new repository instance.
    bind(BuyCryptoCurrencyRepository::class)
        .toClass(BuyCryptoCurrencyRepositoryImpl::class)
}
