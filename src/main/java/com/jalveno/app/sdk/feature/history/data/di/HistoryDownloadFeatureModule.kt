package com.jalveno.app.sdk.feature.history.data.di

import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.feature.history.data.HistoryDataFeatureImpl
import com.jalveno.app.sdk.feature.history.data.data.HistoryDataRepositoryImpl
import com.jalveno.app.sdk.feature.history.data.data.network.HistoryDataApi
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataInteractor
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Creates data module for the feature
 *
 * @param logTag Tag for the logs
 * @return Data module for the feature
 */
public fun historyDataFeatureModule(logTag: String): Module = module {
  bind(HistoryDataFeature::class).toClass(HistoryDataFeatureImpl::class).singleton()

  // Extensions
  bind(String::class).withName(LogTagName::class).toInstance(logTag)

  // Interactors
  bind(HistoryDataInteractor::class).singleton()

  // API
  bind(HistoryDataApi::class).toProvider(ApiProvider::class).providesSingleton()

  // Repositories
  bind(HistoryDataRepository::class).toClass(HistoryDataRepositoryImpl::class)
}
