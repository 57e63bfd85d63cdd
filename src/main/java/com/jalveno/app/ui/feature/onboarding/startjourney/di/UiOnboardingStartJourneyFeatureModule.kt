package com.jalveno.app.ui.feature.onboarding.startjourney.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingStartJourneyFeature
import com.jalveno.app.ui.feature.onboarding.startjourney.UiOnboardingStartJourneyFeatureImpl
import nb0.DIBuilder
import pb0.BindingBuilder
import pb0.module

fun startJourneyModule(): DIBuilder = module {
    bindStartJourneyFeature()
}

private fun DIBuilder.bindStartJourneyFeature() {
    // Singleton scope means every request for UiOnboardingStartJourneyFeature gets one shared
    // UiOnboardingStartJourneyFeatureImpl.
    BindingBuilder(bind(UiOnboardingStartJourneyFeature::class.java))
        .singleton()
        .bindInstance(UiOnboardingStartJourneyFeatureImpl::class.java)
        .build()
}
