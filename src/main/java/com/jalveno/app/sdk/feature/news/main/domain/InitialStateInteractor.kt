/*
 * Builds the starting NewsState with no time bounds and no content. Provider settings come from
 * the stored user config when one exists, otherwise from the config captured in filter.
 */
package com.jalveno.app.sdk.feature.news.main.domain

import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    private val providersConfigInteractor: ProvidersConfigInteractor
) {
    /**
     * Captured once at construction, so later changes to providersConfigInteractor.providersConfig
     * do not show up here.
     */
    val filter: NewsFilter = NewsFilter(
        startTime = null,
        endTime = null,
        providersConfig = providersConfigInteractor.providersConfig
    )

    val initialState: NewsState
        get() = NewsState(
            filter = NewsFilter(
                startTime = filter.startTime,
                endTime = filter.endTime,
                providersConfig = providersConfigInteractor.getUserConfig() ?: filter.providersConfig
            ),
            content = NewsDataState.None
        )
}
