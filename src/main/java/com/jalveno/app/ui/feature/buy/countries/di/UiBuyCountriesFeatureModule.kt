package com.jalveno.app.ui.feature.buy.countries.di

import Wc.b_2
import Yc.a_2
import com.jalveno.app.ui.api.buy.countries.UiBuyCountriesFeature
import com.jalveno.app.ui.feature.buy.countries.UiBuyCountriesFeatureImpl

internal fun uiBuyCountriesFeatureModule(): b_2 = a_2.b { module ->
    a_2.a(module, UiBuyCountriesFeature::class).c(UiBuyCountriesFeatureImpl::class).a()
}
