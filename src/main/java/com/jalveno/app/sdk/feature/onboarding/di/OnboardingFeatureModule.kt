package com.jalveno.app.sdk.feature.onboarding.di

import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.feature.onboarding.OnboardingFeatureImpl
import com.jalveno.app.sdk.feature.onboarding.data.OnboardingRepositoryImpl
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingInteractor
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * logTagName tags every onboarding log line. It is bound under LogTagName so it doesn't collide
 * with other String bindings.
 */
fun onboardingFeatureModule(
    logTagName: String,
): b_2 = a_2.b {
    // Binds the feature API, the log tag, the repository and the interactor
    c_2(a(OnboardingFeature::class.java)).a().b(OnboardingFeatureImpl::class.java).a()
    c_2(a(String::class.java)).g(LogTagName::class).d(logTagName)
    c_2(a(OnboardingRepository::class.java)).a().b(OnboardingRepositoryImpl::class.java).a()
    c_2(a(OnboardingInteractor::class.java)).b()
}
