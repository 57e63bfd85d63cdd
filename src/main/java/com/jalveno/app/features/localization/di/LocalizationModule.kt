package com.jalveno.app.features.localization.di

import com.jalveno.app.features.localization.LocaleSettingsFeatureImpl
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import pb0.a_2

/**
 * DI module for locale settings.
 * @param localeSettingsHolder holder instance that is bound as is
 */
fun localeSettingsModule(localeSettingsHolder: LocaleSettingsHolder) = a_2.b {
    a_2
        .a(this, LocaleSettingsFeature::class)
        .c(LocaleSettingsFeatureImpl::class)
        .a()
    // The given instance is bound as is, so every injection shares the caller's holder and no new
    // one is built.
    a(LocaleSettingsHolder::class.java)
        .c(localeSettingsHolder)
}
