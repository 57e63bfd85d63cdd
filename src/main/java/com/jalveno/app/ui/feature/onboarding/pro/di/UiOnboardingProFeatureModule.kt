package com.jalveno.app.ui.feature.onboarding.pro.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingProFeature
import com.jalveno.app.ui.feature.onboarding.pro.UiOnboardingProFeatureImpl
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun createFeatureModule(): b_2 {
    return a_2.b {
        configureModule()
    }
}

private fun b_2.configureModule() {
    c_2(a(UiOnboardingProFeature::class.java)).a().b(UiOnboardingProFeatureImpl::class.java).a()
}
