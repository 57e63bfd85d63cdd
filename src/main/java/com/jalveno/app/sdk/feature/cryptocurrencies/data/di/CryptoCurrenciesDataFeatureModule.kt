package com.jalveno.app.sdk.feature.cryptocurrencies.data.di

import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.data.CryptoCurrenciesDataFeatureImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.CurrenciesDataRepositoryImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.CurrenciesStorePersistentImpl
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.CurrenciesApi
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesDataRepository
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent
import nb0.b_2
import pb0.a_2

fun CryptoCurrenciesDataFeatureModule(): b_2 {
  return a_2.b { it.registerBindings() }
}

/**
 * Each interface is paired with its implementing class. CurrenciesApi is paired with ApiProvider
 * instead, since it has no implementation class and comes from ApiFactory.
 */
private fun b_2.registerBindings() {
  a_2.a(this, CryptoCurrenciesDataFeature::class).c(CryptoCurrenciesDataFeatureImpl::class).a()
  a(CurrenciesApi::class.java).d(ApiProvider::class.java).b()
  a(CurrenciesDataRepository::class.java).b(CurrenciesDataRepositoryImpl::class.java).a()
  a(CurrenciesStorePersistent::class.java).b(CurrenciesStorePersistentImpl::class.java).a()
}
