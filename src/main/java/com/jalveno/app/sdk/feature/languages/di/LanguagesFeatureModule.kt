package com.jalveno.app.sdk.feature.languages.di

import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.languages.LanguagesFeatureImpl
import nb0.b_2
import pb0.a
import pb0.b

internal fun languagesFeatureModule(): b_2 {
    return b {
        a(LanguagesFeature::class).c(LanguagesFeatureImpl::class).a()
    }
}
