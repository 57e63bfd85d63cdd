/*
 * Sets up dependency injection for alert info features, with one feature instance for each alert
 * id. The top-level module binds the shared AlertInfoFeatures as a singleton and binds a storage
 * object. That storage builds a feature for each id it is given. Each feature is created in the
 * "ENV_SCOPE" scope with a data module of its own. That module carries the id, the log tag, the
 * API and the repository.
 */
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
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The logTag passed here reaches every feature this module creates, through the storage lambda.
 */
fun alertInfoModule(logTag: String): Module = module {
    bindFeatureDependencies(logTag)
}

private fun Module.bindFeatureDependencies(logTag: String) {
    bind(AlertInfoFeatures::class)
        .toClass(AlertInfoFeaturesImpl::class)
        .singleton()
    // The storage is bound as a ready instance whose lambda takes an id and returns a fresh
    // feature for it.
    bind(AlertInfoFeaturesStorage::class)
        .toInstance(AlertInfoFeaturesStorage { createFeature(logTag, it) })
}

// Each alert id gets its own feature instance with its own data bindings.
private fun createFeature(logTag: String, id: String): AlertInfoFeature =
    getScopedInstance(
        "ENV_SCOPE",
        AlertInfoFeatureImpl::class.java,
        createDataModule(id, logTag),
    )

private fun createDataModule(id: String, logTag: String): Module = module {
    // Named String bindings keep the id and the log tag apart, because both have the same type.
    bind(String::class).withName(AlertId::class).toInstance(id)
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
    bind(AlertInfoApi::class).toProvider(AlertInfoApiProvider::class).providesSingleton()
    // The repository is bound without singleton, so each injection of AlertInfoRepository in this
    // scope may get a new AlertInfoRepositoryImpl.
    bind(AlertInfoRepository::class.java).to(AlertInfoRepositoryImpl::class.java)
}
