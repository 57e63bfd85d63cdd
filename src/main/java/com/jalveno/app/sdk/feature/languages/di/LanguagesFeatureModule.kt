/*
 * Builds the Toothpick module that binds LanguagesFeature to LanguagesFeatureImpl.
 */
package com.jalveno.app.sdk.feature.languages.di

import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.languages.LanguagesFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun languagesFeatureModule(): Module {
    return module {
        // The singleton binding gives one instance per scope, so the logging collector starts only
        // once.
        bind(LanguagesFeature::class).toClass(LanguagesFeatureImpl::class).singleton()
    }
}
