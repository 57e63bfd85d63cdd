package com.jalveno.app.ui.feature.buy.states.di

import Wc.b_2

import Yc.a_2

import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature
import com.jalveno.app.ui.feature.buy.states.UiBuyCountryStatesFeatureImpl

internal fun uiBuyCountryStatesFeatureModule(): b_2 {
    // Pairs UiBuyCountryStatesFeature with UiBuyCountryStatesFeatureImpl in the returned module.
    return a_2.b { module -> a_2.a(module, UiBuyCountryStatesFeature::class).c(
        UiBuyCountryStatesFeatureImpl::class).a()
    }
}
