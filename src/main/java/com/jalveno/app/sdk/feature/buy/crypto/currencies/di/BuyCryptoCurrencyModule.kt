package com.jalveno.app.sdk.feature.buy.crypto.currencies.di

import com.jalveno.app.sdk.api.buy.currency.crypto.BuyCryptoCurrencyListFeature
import com.jalveno.app.sdk.feature.buy.crypto.currencies.BuyCryptoCurrencyListFeatureImpl
import com.jalveno.app.sdk.feature.buy.crypto.currencies.data.BuyCryptoCurrencyRepositoryImpl
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrencyRepository
import nb0.b_2
import pb0.a_2

/**
 * Pairs the feature and repository interfaces with their implementations in this package.
 */
fun getBuyCryptoCurrencyModule() = a_2.b {
    configure()
}

private fun b_2.configure() {
    // Only this pairing ends with the extra trailing call.
    a_2.a(this, BuyCryptoCurrencyListFeature::class)
        .c(BuyCryptoCurrencyListFeatureImpl::class)
        .a()

    a_2.a(this, BuyCryptoCurrencyRepository::class)
        .c(BuyCryptoCurrencyRepositoryImpl::class)
}
