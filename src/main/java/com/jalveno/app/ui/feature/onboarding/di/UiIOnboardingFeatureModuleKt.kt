package com.jalveno.app.ui.feature.onboarding.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.feature.onboarding.UiIOnboardingFeatureImpl
import nb0.b_2
import pb0.a_2

fun uiOnboardingFeatureModule(): b_2 {
    return a_2.b {
        configureUiOnboardingFeature()
    }
}

private fun b_2.configureUiOnboardingFeature() {
    a_2.a(this, UiOnboardingFeature::class)
        .c(UiIOnboardingFeatureImpl::class).a()
}
