/*
 * Builds the Toothpick module for app updates. The feature, repository and interactor are bound as
 * singletons, and the log tag and version code are bound as named instances.
 */
package com.jalveno.app.sdk.feature.appupdates.di

import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.feature.appupdates.AppUpdatesFeatureImpl
import com.jalveno.app.sdk.feature.appupdates.data.AppUpdatesRepositoryImpl
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository
import com.jalveno.app.sdk.feature.appupdates.domain.entity.VersionCodeData
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun appUpdatesFeatureModule(
    logTag: String,
    versionCode: Int,
): Module =
    module {
        bindDependencies(logTag, versionCode, this)
    }

private fun bindDependencies(
    logTag: String,
    versionCode: Int,
    f: Module,
) {
    f.bind(AppUpdatesFeature::class)
        .toClass(AppUpdatesFeatureImpl::class)
        .singleton()
    // The LogTagName qualifier lets a class that asks for the tag get this String instead of some
    // other String binding.
    f.bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)
    // The raw Int is wrapped in VersionCodeData so it can be injected under the VersionCode
    // qualifier.
    f.bind(VersionCodeData::class)
        .withName(VersionCode::class)
        .toInstance(VersionCodeData(versionCode))

    f.bind(AppUpdatesRepository::class)
        .toClass(AppUpdatesRepositoryImpl::class)
        .singleton()

    // With no target class, Toothpick builds AppUpdatesInteractor from its own injectable
    // constructor, once per scope.
    f.bind(AppUpdatesInteractor::class).singleton()
}
