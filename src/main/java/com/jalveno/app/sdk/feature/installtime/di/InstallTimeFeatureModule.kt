/*
 * Builds the Toothpick module for install time: the public InstallTimeFeature maps to its
 * implementation, which needs the interactor, which in turn needs the repository implementation.
 */
package com.jalveno.app.sdk.feature.installtime.di

import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.feature.installtime.InstallTimeFeatureImpl
import com.jalveno.app.sdk.feature.installtime.data.InstallTimeRepositoryImpl
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeInteractor
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun installTimeFeatureModule() = module {
    bind(InstallTimeFeature::class).toClass(InstallTimeFeatureImpl::class).singleton()

    // Bound to itself, so Toothpick builds it from its @Inject constructor.
    bind(InstallTimeInteractor::class).singleton()

    bind(InstallTimeRepository::class).toClass(InstallTimeRepositoryImpl::class).singleton()
}
