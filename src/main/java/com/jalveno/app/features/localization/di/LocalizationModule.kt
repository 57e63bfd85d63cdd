package com.jalveno.app.features.localization.di

import com.jalveno.app.features.localization.LocaleSettingsFeatureImpl
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * DI module for locale settings.
 * @param localeSettingsHolder holder instance that is bound as is
 */
fun localeSettingsModule(localeSettingsHolder: LocaleSettingsHolder) = module {
    bind(LocaleSettingsFeature::class)
        .toClass(LocaleSettingsFeatureImpl::class)
        .singleton()
    // The given instance is bound as is, so every injection shares the caller's holder and no new
    // one is built.
    bind(LocaleSettingsHolder::class.java)
        .toInstance(localeSettingsHolder)
}
