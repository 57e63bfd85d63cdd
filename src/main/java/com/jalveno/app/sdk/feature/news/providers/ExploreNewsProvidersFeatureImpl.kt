/*
 * Caches news providers in a state flow, fetching through the data-load interactor when the list
 * is empty, older than RELOAD_INTERVAL_MS, or forceUpdate is set. Language changes empty the list
 * and zero the load time, so the next loadProviders call fetches again.
 */
package com.jalveno.app.sdk.feature.news.providers

import com.jalveno.app.base.data.network.utils.Once
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.news.providers.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.news.providers.domain.ProvidersAvailabilityInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

internal class ExploreNewsProvidersFeatureImpl @Inject constructor(
    private val dataLoadInteractor: DataLoadInteractor,
    private val providersAvailabilityInteractor: ProvidersAvailabilityInteractor,
    private val languagesFeature: LanguagesFeature,
    private val envCoroutineScope: EnvCoroutineScope,
) : ExploreNewsProvidersFeature {

    /**
     * Milliseconds of the last successful load; zero makes the age check in isReloadNeeded pass.
     */
    private var lastLoadTime: Long = 0

    // Backing property
    private val _providers = MutableStateFlow<List<Provider>>(emptyList())
    override val state: StateFlow<List<Provider>> =
        _providers

    private val once = Once()

    init {
        observeLanguageChanges()
    }

    /**
     * The interval is 1,200,000 ms: loaded at t, a call at t + 1,199,999 reuses the list, one at t
     * + 1,200,000 reloads. A successful empty result keeps the list empty, so every call fetches.
     */
    private fun isReloadNeeded(): Boolean {
        return _providers.value.isEmpty()
                || currentTime() - lastLoadTime >= RELOAD_INTERVAL_MS
    }

    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    private fun observeLanguageChanges() {
        // Collected in envCoroutineScope; every emitted language value clears the cache.
        languagesFeature
            .state
            .onEach {
                lastLoadTime = 0
                _providers.value = emptyList()
            }
            .launchIn(envCoroutineScope)
    }

    override val isLoading: Boolean
        get() = providersAvailabilityInteractor.isAvailable()

    override suspend fun loadProviders(forceUpdate: Boolean): LoadProvidersResult {
        // forceUpdate bypasses only this cache check.
        if (!isReloadNeeded() && !forceUpdate) {
            return LoadProvidersResult.Success(_providers.value)
        }

        return once.run {
            // Only a success stores the time and the list; an error keeps the old cache and is
            // returned as it is.
            when (val result = dataLoadInteractor.load()) {
                is LoadProvidersResult.Success -> {
                    lastLoadTime = currentTime()
                    _providers.value = result.providers
                    result
                }
                is LoadProvidersResult.Error -> result
            }
        }
    }

    companion object {
        private const val RELOAD_INTERVAL_MS = 20 * 60 * 1000L // 20 minutes
    }
}
