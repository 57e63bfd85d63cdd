/*
 * Builds the Toothpick module that binds the fiat currency feature and its repository to their
 * implementations.
 */
package com.jalveno.app.sdk.feature.currencies.di

import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature
import com.jalveno.app.sdk.feature.currencies.FiatCurrenciesFeatureImpl
import com.jalveno.app.sdk.feature.currencies.data.FiatCurrencyRepositoryImpl
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrencyRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun fiatCurrenciesModule(): Module = module {
	bindCurrencyDependencies()
}

private fun Module.bindCurrencyDependencies() {
	bind(FiatCurrenciesFeature::class).toClass(FiatCurrenciesFeatureImpl::class).singleton()

	// Bound without singleton(), so each injection gets a new FiatCurrencyRepositoryImpl, unlike
	// the feature above.
	bind(FiatCurrencyRepository::class).toClass(FiatCurrencyRepositoryImpl::class)
}
