/*
 * Builds the Toothpick module that resolves UiOnboardingStartJourneyFeature to
 * UiOnboardingStartJourneyFeatureImpl.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingStartJourneyFeature
import com.jalveno.app.ui.feature.onboarding.startjourney.UiOnboardingStartJourneyFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun startJourneyModule(): Module = module {
    // As a singleton, every lookup in the scope that installs this module shares one instance.
    bind(UiOnboardingStartJourneyFeature::class)
        .toClass(UiOnboardingStartJourneyFeatureImpl::class)
        .singleton()
}
