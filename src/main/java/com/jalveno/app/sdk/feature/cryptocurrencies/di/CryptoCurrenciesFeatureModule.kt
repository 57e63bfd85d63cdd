package com.jalveno.app.sdk.feature.cryptocurrencies.di

import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.CryptoCurrenciesFeatureImpl
import nb0.b_2
import pb0.a
import pb0.b

/**
 * The module's content comes entirely from configureFeatureModule below.
 */
fun createFeatureModule(): b_2 = b {
    configureFeatureModule()
}

private fun b_2.configureFeatureModule() {
    a(this, CryptoCurrenciesFeature::class)
        .c(CryptoCurrenciesFeatureImpl::class)
        .a()
}
