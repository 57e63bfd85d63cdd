/*
 * Builds the Toothpick module that wires the crypto currencies data feature. The feature
 * interface, the repository and the persistent store each map to one implementation held as a
 * singleton, and the API instance comes from ApiProvider.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.di

import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.data.CryptoCurrenciesDataFeatureImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.CurrenciesDataRepositoryImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.CurrenciesStorePersistentImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.CurrenciesApi
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesDataRepository
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun cryptoCurrenciesDataFeatureModule(): Module {
  return module { registerBindings() }
}

private fun Module.registerBindings() {
  bind(CryptoCurrenciesDataFeature::class).toClass(CryptoCurrenciesDataFeatureImpl::class).singleton()
  // providesSingleton keeps the first instance ApiProvider returns, so createApi runs once and is
  // not repeated for each injection.
  bind(CurrenciesApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()
  bind(CurrenciesDataRepository::class.java).to(CurrenciesDataRepositoryImpl::class.java).singleton()
  bind(CurrenciesStorePersistent::class.java).to(CurrenciesStorePersistentImpl::class.java).singleton()
}
