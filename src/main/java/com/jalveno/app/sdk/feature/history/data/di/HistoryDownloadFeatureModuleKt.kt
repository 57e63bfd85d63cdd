@file:JvmName("HistoryDownloadFeatureModuleKt")

package com.jalveno.app.sdk.feature.history.data.di

import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.feature.history.data.HistoryDataFeatureImpl
import com.jalveno.app.sdk.feature.history.data.data.HistoryDataRepositoryImpl
import com.jalveno.app.sdk.feature.history.data.data.network.HistoryDataApi
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataInteractor
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Creates data module for the feature
 *
 * @param logTag Tag for the logs
 * @return Data module for the feature
 */
public fun createFeatureModule(logTag: String): b_2 = a_2.b { module ->
  a_2.a(module, HistoryDataFeature::class).c(HistoryDataFeatureImpl::class).a()

  // Extensions
  c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)

  // Interactors
  a_2.a(module, HistoryDataInteractor::class).b()

  // API
  a_2.a(module, HistoryDataApi::class).e(ApiProvider::class).b()

  // Repositories
  a_2.a(module, HistoryDataRepository::class).c(HistoryDataRepositoryImpl::class)
}
