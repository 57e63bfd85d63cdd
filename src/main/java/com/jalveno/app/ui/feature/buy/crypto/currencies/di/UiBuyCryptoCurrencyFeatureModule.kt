/*
 * Registers UiBuyCryptoCurrencyFeatureImpl as the Toothpick binding for
 * UiBuyCryptoCurrencyFeature.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.di

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature
import com.jalveno.app.ui.feature.buy.crypto.currencies.UiBuyCryptoCurrencyFeatureImpl
import toothpick.config.Module

fun uiBuyCryptoCurrencyFeatureModule(): Module {
    return module {
        // singleton() makes the installing scope create one implementation and reuse it for every
        // injection.
        bind(UiBuyCryptoCurrencyFeature::class).toClass(UiBuyCryptoCurrencyFeatureImpl::class).singleton()
    }
}
