/*
 * Supplies a Toothpick module binding UiBuyCountryStatesFeature to UiBuyCountryStatesFeatureImpl
 * as a singleton, so injections from the installing scope share one instance.
 */
package com.jalveno.app.ui.feature.buy.states.di

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module


import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature
import com.jalveno.app.ui.feature.buy.states.UiBuyCountryStatesFeatureImpl

internal fun uiBuyCountryStatesFeatureModule(): Module {
    return module { bind(UiBuyCountryStatesFeature::class).toClass(
        UiBuyCountryStatesFeatureImpl::class).singleton()
    }
}
