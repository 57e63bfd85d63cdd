/*
 * Registers the country feature's Toothpick bindings. The feature and the API are singletons,
 * while the repository binding has no scope.
 */
package com.jalveno.app.sdk.feature.buy.country.di

import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.feature.buy.country.BuyCountryFeatureImpl
import com.jalveno.app.sdk.feature.buy.country.data.BuyCountryRepositoryImpl
import com.jalveno.app.sdk.feature.buy.country.data.network.BuyCountryApi
import com.jalveno.app.sdk.feature.buy.country.domain.BuyCountryRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

private fun configureModule(module: Module) {
    module.bind(BuyCountryFeature::class).toClass(BuyCountryFeatureImpl::class).singleton()
    // providesSingleton keeps what ApiProvider returns, so the factory builds the API only once.
    module.bind(BuyCountryApi::class).toProvider(ApiProvider::class).providesSingleton()
    module.bind(BuyCountryRepository::class).toClass(BuyCountryRepositoryImpl::class)
}

fun buyCountriesModule() = module {
    configureModule(module = this)
}
