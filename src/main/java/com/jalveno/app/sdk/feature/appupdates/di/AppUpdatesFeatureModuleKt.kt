@file:JvmName("AppUpdatesFeatureModuleKt")

package com.jalveno.app.sdk.feature.appupdates.di

import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.feature.appupdates.AppUpdatesFeatureImpl
import com.jalveno.app.sdk.feature.appupdates.data.AppUpdatesRepositoryImpl
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository
import com.jalveno.app.sdk.feature.appupdates.domain.entity.VersionCodeData
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Builds the module for this feature. The caller passes the running app's version code, which is
 * later compared against the codes of remote updates.
 */
fun createModule(
    logTag: String,
    versionCode: Int,
): b_2 =
    a_2.b {
        bindDependencies(logTag, versionCode, it)
    }

private fun bindDependencies(
    logTag: String,
    versionCode: Int,
    f: b_2,
) {
    c_2(f.a(AppUpdatesFeature::class.java))
        .a()
        .b(AppUpdatesFeatureImpl::class.java)
        .a()
    // The log tag is bound under the LogTagName qualifier, so an injection point must carry
    // @LogTagName to receive it.
    c_2(f.a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)
    // Bound under the VersionCode qualifier. The Int is wrapped in VersionCodeData rather than
    // bound as a bare value.
    c_2(f.a(VersionCodeData::class.java))
        .g(VersionCode::class)
        .d(VersionCodeData(versionCode))

    c_2(f.a(AppUpdatesRepository::class.java))
        .a()
        .b(AppUpdatesRepositoryImpl::class.java)
        .a()

    // The interactor is bound as its concrete class, because it has no interface.
    c_2(f.a(AppUpdatesInteractor::class.java)).b()
}
