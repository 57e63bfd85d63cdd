/*
 * Builds the Toothpick module for the onboarding feature. The caller supplies the log tag, so each
 * host can label the feature's logs itself.
 */
package com.jalveno.app.sdk.feature.onboarding.di

import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.feature.onboarding.OnboardingFeatureImpl
import com.jalveno.app.sdk.feature.onboarding.data.OnboardingRepositoryImpl
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingInteractor
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun onboardingFeatureModule(
    logTagName: String,
): Module = module {
    // Binds the feature API, the log tag, the repository and the interactor
    bind(OnboardingFeature::class).toClass(OnboardingFeatureImpl::class).singleton()
    // Named binding, so the interactor's @LogTagName String parameter gets this value rather than
    // an unqualified String.
    bind(String::class).withName(LogTagName::class).toInstance(logTagName)
    bind(OnboardingRepository::class).toClass(OnboardingRepositoryImpl::class).singleton()
    // Singleton, so every injection shares one set of event and buy-possible flows.
    bind(OnboardingInteractor::class).singleton()
}
