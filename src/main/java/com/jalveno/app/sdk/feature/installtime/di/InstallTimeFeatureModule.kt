package com.jalveno.app.sdk.feature.installtime.di

import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.feature.installtime.InstallTimeFeatureImpl
import com.jalveno.app.sdk.feature.installtime.data.InstallTimeRepositoryImpl
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeInteractor
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeRepository
import nb0.b_2
import pb0.a_2

/**
 * Each constructor dependency needs an entry here: InstallTimeFeatureImpl takes
 * InstallTimeInteractor, which takes InstallTimeRepository.
 */
internal fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, InstallTimeFeature::class).c(InstallTimeFeatureImpl::class).a()

    // InstallTimeInteractor is a class with no interface, so this chain names no separate
    // implementation.
    a_2.a(module, InstallTimeInteractor::class).b()

    a_2.a(module, InstallTimeRepository::class).c(InstallTimeRepositoryImpl::class).a()
}
