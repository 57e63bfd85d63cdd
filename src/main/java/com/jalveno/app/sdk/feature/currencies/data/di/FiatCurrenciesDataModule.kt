package com.jalveno.app.sdk.feature.currencies.data.di

import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.feature.currencies.data.FiatCurrenciesDataFeatureImpl
import com.jalveno.app.sdk.feature.currencies.data.data.FiatCurrenciesDataRepositoryImpl
import com.jalveno.app.sdk.feature.currencies.data.data.network.FiatCurrencyApi
import com.jalveno.app.sdk.feature.currencies.data.domain.FiatCurrenciesDataRepository
import nb0.b_2
import pb0.a_2

internal fun fiatCurrenciesDataModule(): b_2 = a_2.b {

    a_2.a(this, FiatCurrenciesDataFeature::class).c(FiatCurrenciesDataFeatureImpl::class).a()

    // FiatCurrencyApi is tied to ApiProvider, whose get() builds the API through
    // ApiFactory.createApi.
    a_2.a(this, FiatCurrencyApi::class).e(ApiProvider::class).b()

    a_2.a(this, FiatCurrenciesDataRepository::class).c(FiatCurrenciesDataRepositoryImpl::class).a()

}
