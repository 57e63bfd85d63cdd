package com.jalveno.app.sdk.feature.history.download.di

import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature
import com.jalveno.app.sdk.feature.history.download.HistoryDownloadFeatureImpl
import com.jalveno.app.sdk.feature.history.download.data.HistoryDownloadRepositoryImpl
import com.jalveno.app.sdk.feature.history.download.data.network.HistoryDownloadApi
import com.jalveno.app.sdk.feature.history.download.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.history.download.domain.HistoryDownloadRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * logTag is the tag DataLoadInteractor writes to Log with, injected through the LogTagName
 * qualifier.
 */
fun historyDownloadModule(logTag: String) = a_2.b {
    configureModule(logTag)
}

private fun b_2.configureModule(logTag: String) {
    a_2.a(this, HistoryDownloadFeature::class).c(HistoryDownloadFeatureImpl::class).a()
    // The logTag String is keyed by LogTagName so it stays apart from any other String binding.
    c_2(a(String::class.java)).g(LogTagName::class).d(logTag)
    a_2.a(this, DataLoadInteractor::class).b()
    a_2.a(this, HistoryDownloadApi::class).e(ApiProvider::class).b()
    a_2.a(this, HistoryDownloadRepository::class).c(HistoryDownloadRepositoryImpl::class)
}
