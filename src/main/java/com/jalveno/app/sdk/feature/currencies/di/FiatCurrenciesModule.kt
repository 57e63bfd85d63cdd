package com.jalveno.app.sdk.feature.currencies.di

import binding.bind
import binding.moduleBuilder
import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature
import com.jalveno.app.sdk.feature.currencies.FiatCurrenciesFeatureImpl
import com.jalveno.app.sdk.feature.currencies.data.FiatCurrencyRepositoryImpl
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrencyRepository
import config.Module

fun fiatCurrenciesModule(): Module = moduleBuilder {
	bindCurrencyDependencies()
}

private fun Module.bindCurrencyDependencies() {
	// One FiatCurrenciesFeatureImpl is shared across injections.
	bind(FiatCurrenciesFeature::class).toClass(FiatCurrenciesFeatureImpl::class).singleton()

	// No singleton() call here, unlike the feature binding above.
	bind(FiatCurrencyRepository::class).toClass(FiatCurrencyRepositoryImpl::class)
}
