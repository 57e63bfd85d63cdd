/*
 * Hands the history data API to dependency injection by delegating each get call to
 * ApiFactory.createApi with the HistoryDataApi class.
 */
package com.jalveno.app.sdk.feature.history.data.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.history.data.data.network.HistoryDataApi
import javax.inject.Inject
import javax.inject.Provider

/**
 * [Provider] for feature's API implementation
 *
 * @property apiFactory API factory
 */
internal class ApiProvider @Inject constructor(private val apiFactory: ApiFactory) : Provider<HistoryDataApi> {
  /**
   * No instance is kept here, so every get call repeats the factory call.
   */
  override fun get(): HistoryDataApi = apiFactory.createApi(HistoryDataApi::class)
}
