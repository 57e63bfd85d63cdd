/*
 * Declares a Toothpick module that binds the UiBuyCountriesFeature interface to
 * UiBuyCountriesFeatureImpl as a singleton, so every injection shares one instance.
 */
package com.jalveno.app.ui.feature.buy.countries.di

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import com.jalveno.app.ui.api.buy.countries.UiBuyCountriesFeature
import com.jalveno.app.ui.feature.buy.countries.UiBuyCountriesFeatureImpl

internal fun uiBuyCountriesFeatureModule(): Module = module {
    bind(UiBuyCountriesFeature::class).toClass(UiBuyCountriesFeatureImpl::class).singleton()
}
