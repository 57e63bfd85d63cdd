package com.jalveno.app.ui.feature.onboarding.newbies.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingNewbiesFeature
import com.jalveno.app.ui.feature.onboarding.newbies.UiOnboardingNewbiesFeatureImpl
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun uiOnboardingNewbiesFeatureModule(
    logTag: String,
): b_2 {
    return a_2.b {
        configureUiOnboardingNewbies(logTag)
    }
}

private fun b_2.configureUiOnboardingNewbies(
    logTag: String,
) {
    c_2(a(UiOnboardingNewbiesFeature::class.java))
        .a()
        .b(UiOnboardingNewbiesFeatureImpl::class.java).a()

    // String is too generic a type on its own, so the log tag is marked with LogTagName.
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)
}
