/*
 * Builds the Toothpick bindings for the history feature on two levels. The top module binds the
 * HistoryFeatures implementation and a HistoryFeatureStorage whose callback, given an id and
 * params, obtains a HistoryFeatureImpl through getScopedInstance with a module made for that id.
 * That per-feature module supplies the id, params and benchmark flag as named values and wires
 * DataLoadInteractor, HistoryApi and HistoryRepository.
 */
package com.jalveno.app.sdk.feature.history.di

import com.jalveno.app.sdk.api.history.HistoryFeature
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.history.storage.HistoryParams
import com.jalveno.app.sdk.feature.history.HistoryFeatureImpl
import com.jalveno.app.sdk.feature.history.data.network.HistoryApi
import com.jalveno.app.sdk.feature.history.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.history.domain.HistoryRepository
import com.jalveno.app.sdk.feature.history.storage.HistoryFeatureStorage
import com.jalveno.app.sdk.feature.history.storage.HistoryFeaturesImpl
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.getScopedInstance

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createHistoryModule(isBenchmarkBuild: Boolean): Module = module { configureFeatures(isBenchmarkBuild) }

private fun Module.configureFeatures(isBenchmarkBuild: Boolean) {
    bind(HistoryFeatures::class).toClass(HistoryFeaturesImpl::class).singleton()
    // The lambda captures isBenchmarkBuild, so every feature created later gets the flag passed to
    // createHistoryModule.
    bind(HistoryFeatureStorage::class).toInstance(HistoryFeatureStorage { id, params ->
        createFeature(isBenchmarkBuild, id, params)
    })
}

private fun createFeature(isBenchmarkBuild: Boolean, id: String, params: HistoryParams): HistoryFeature {
    return getScopedInstance("ENV_SCOPE", HistoryFeatureImpl::class.java, createFeatureModule(id, params, isBenchmarkBuild))
}

private fun createFeatureModule(id: String, params: HistoryParams, isBenchmarkBuild: Boolean) = module {
    configureFeatureModule(id, params, isBenchmarkBuild)
}

private fun Module.configureFeatureModule(id: String, params: HistoryParams, isBenchmarkBuild: Boolean) {
    bind<String>().withName(HistoryIdName::class).toInstance(id)
    bind<HistoryParams>().withName(HistoryParamsName::class).toInstance(params)
    // Singleton, so all injections within one feature's bindings share the interactor's page
    // counter and loaded list.
    bind(DataLoadInteractor::class).singleton()
    bind(HistoryApi::class).toProvider(HistoryApiProvider::class).providesSingleton()
    // Wrapped and named IsBenchmarkBuild to match the injection in HistoryRepositoryProvider,
    // which reads its value to pick the repository.
    bind(PrimitiveWrapper::class.java)
        .withName(IsBenchmarkBuild::class.java).toInstance(PrimitiveWrapper(isBenchmarkBuild))
    bind(HistoryRepository::class.java).toProvider(HistoryRepositoryProvider::class.java)
}
