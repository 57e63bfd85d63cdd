package com.jalveno.app.ui.feature.onboarding.di

import com.jalveno.app.ui.feature.onboarding.domain.SplashInteractor
import nb0.b_2
import pb0.a_2

fun splashFlowModule(): b_2 {
    return a_2.b {
        configureSplashFlow()
    }
}

/**
 * Building SplashInteractor has a side effect, since its init writes to OnboardingFeature.
 */
private fun b_2.configureSplashFlow() {
    a(SplashInteractor::class.java).b(SplashInteractor::class.java).a()
}
