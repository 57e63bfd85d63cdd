/*
 * Source of providers for DataLoadInteractor; loadProviders may throw, and that interactor catches
 * it.
 */
package com.jalveno.app.sdk.feature.news.providers.domain

import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider

internal interface NewsProvidersRepository {

    suspend fun loadProviders(): List<Provider>

}
