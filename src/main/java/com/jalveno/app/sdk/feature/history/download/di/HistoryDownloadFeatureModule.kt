/*
 * Wires the history download feature into a Toothpick module. The public feature maps to its
 * implementation, and the caller's log tag is injected under the LogTagName qualifier. The API,
 * interactor and repository are bound so the domain classes can receive them.
 */
package com.jalveno.app.sdk.feature.history.download.di

import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature
import com.jalveno.app.sdk.feature.history.download.HistoryDownloadFeatureImpl
import com.jalveno.app.sdk.feature.history.download.data.HistoryDownloadRepositoryImpl
import com.jalveno.app.sdk.feature.history.download.data.network.HistoryDownloadApi
import com.jalveno.app.sdk.feature.history.download.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.history.download.domain.HistoryDownloadRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun historyDownloadModule(logTag: String) = module {
    configureModule(logTag)
}

private fun Module.configureModule(logTag: String) {
    bind(HistoryDownloadFeature::class).toClass(HistoryDownloadFeatureImpl::class).singleton()
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
    bind(DataLoadInteractor::class).singleton()
    bind(HistoryDownloadApi::class).toProvider(ApiProvider::class).providesSingleton()
    // No singleton here, so each injection of the repository gets a new
    // HistoryDownloadRepositoryImpl.
    bind(HistoryDownloadRepository::class).toClass(HistoryDownloadRepositoryImpl::class)
}
