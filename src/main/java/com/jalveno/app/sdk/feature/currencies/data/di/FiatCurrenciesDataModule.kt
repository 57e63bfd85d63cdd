/*
 * Toothpick module for the fiat currency data layer. The feature interface and the repository are
 * bound to their implementation classes as singletons, and the API interface is bound to
 * ApiProvider.
 */
package com.jalveno.app.sdk.feature.currencies.data.di

import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.feature.currencies.data.FiatCurrenciesDataFeatureImpl
import com.jalveno.app.sdk.feature.currencies.data.data.FiatCurrenciesDataRepositoryImpl
import com.jalveno.app.sdk.feature.currencies.data.data.network.FiatCurrencyApi
import com.jalveno.app.sdk.feature.currencies.data.domain.FiatCurrenciesDataRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun fiatCurrenciesDataModule(): Module = module {

    bind(FiatCurrenciesDataFeature::class).toClass(FiatCurrenciesDataFeatureImpl::class).singleton()

    // providesSingleton keeps the object returned by ApiProvider.get() and reuses it rather than
    // calling createApi on every injection.
    bind(FiatCurrencyApi::class).toProvider(ApiProvider::class).providesSingleton()

    bind(FiatCurrenciesDataRepository::class).toClass(FiatCurrenciesDataRepositoryImpl::class).singleton()

}
