/*
 * Contract for news providers: the current list as a StateFlow, a loading flag, and a suspending
 * load.
 */
package com.jalveno.app.sdk.api.explore.news.providers

import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider
import kotlinx.coroutines.flow.StateFlow

interface ExploreNewsProvidersFeature {

    val state: StateFlow<List<Provider>>

    val isLoading: Boolean

    /**
     * forceUpdate defaults to false; the result carries either the loaded list or an error.
     */
    suspend fun loadProviders(forceUpdate: Boolean = false): LoadProvidersResult
}
