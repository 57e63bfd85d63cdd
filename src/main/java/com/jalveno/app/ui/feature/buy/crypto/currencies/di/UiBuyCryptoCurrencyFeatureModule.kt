package com.jalveno.app.ui.feature.buy.crypto.currencies.di

import binding.bind
import binding.module
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature
import com.jalveno.app.ui.feature.buy.crypto.currencies.UiBuyCryptoCurrencyFeatureImpl
import injection.Module

fun uiBuyCryptoCurrencyFeatureModule(): Module {
    return module {
        // Singleton: every request gets the same instance, which holds no state.
        bind(UiBuyCryptoCurrencyFeature::class).toClass(UiBuyCryptoCurrencyFeatureImpl::class).singleton()
    }
}
