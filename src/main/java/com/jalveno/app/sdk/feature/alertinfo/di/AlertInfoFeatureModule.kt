package com.jalveno.app.sdk.feature.alertinfo.di

import com.jalveno.app.sdk.api.alerts.alertinfo.AlertInfoFeature
import com.jalveno.app.sdk.api.alerts.alertinfo.storage.AlertInfoFeatures
import com.jalveno.app.sdk.feature.alertinfo.AlertInfoFeatureImpl
import com.jalveno.app.sdk.feature.alertinfo.data.AlertInfoRepositoryImpl
import com.jalveno.app.sdk.feature.alertinfo.data.network.AlertInfoApi
import com.jalveno.app.sdk.feature.alertinfo.domain.AlertInfoRepository
import com.jalveno.app.sdk.feature.alertinfo.storage.AlertInfoFeaturesImpl
import com.jalveno.app.sdk.feature.alertinfo.storage.AlertInfoFeaturesStorage
import com.valsarex.system.toothpick.getScopedInstance
import nb0.b_2
import pb0.a_2

/**
 * Feature-level module: the per-id data bindings are created later, in createFeature, not here.
 */
fun alertInfoModule(logTag: String): b_2 = a_2.b {
    bindFeatureDependencies(logTag)
}

private fun b_2.bindFeatureDependencies(logTag: String) {
    a_2.a(this, AlertInfoFeatures::class)
        .c(AlertInfoFeaturesImpl::class)
        .a()
    // The storage builds one feature per alert id it is asked for, all sharing the same log tag.
    a_2.a(this, AlertInfoFeaturesStorage::class)
        .d(AlertInfoFeaturesStorage { createFeature(logTag, it) })
}

// Each alert id gets its own feature instance with its own data bindings.
private fun createFeature(logTag: String, id: String): AlertInfoFeature =
    getScopedInstance(
        "ENV_SCOPE",
        AlertInfoFeatureImpl::class.java,
        createDataModule(id, logTag),
    )

/**
 * The id and log tag are both Strings, so the AlertId and LogTagName qualifiers are what tell them
 * apart when DataLoadInteractor and the repository are injected.
 */
private fun createDataModule(id: String, logTag: String): b_2 = a_2.b {
    a_2.a(this, String::class).g(AlertId::class).d(id)
    a_2.a(this, String::class).g(LogTagName::class).d(logTag)
    a_2.a(this, AlertInfoApi::class).e(AlertInfoApiProvider::class).b()
    this.a(AlertInfoRepository::class.java).b(AlertInfoRepositoryImpl::class.java)
}
