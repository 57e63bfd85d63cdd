/*
 * Toothpick module that binds the newbies feature as a singleton and exposes the caller's logTag
 * as a String qualified by LogTagName.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingNewbiesFeature
import com.jalveno.app.ui.feature.onboarding.newbies.UiOnboardingNewbiesFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiOnboardingNewbiesFeatureModule(
    logTag: String,
): Module = module {
    bind(UiOnboardingNewbiesFeature::class)
        .toClass(UiOnboardingNewbiesFeatureImpl::class).singleton()
    // The qualifier keeps this String binding apart from any other String binding in the same
    // scope.
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)
}
