/*
 * Outputs of the news filters store: save the provider visibility map, reload news with given
 * filters, and an event that new filters were applied.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfig

internal sealed interface NewsFiltersSideEffect : ReduxSideEffect {
    /**
     * The config is nullable and passed on as given.
     */
    data class SaveProvidersFilter(val providersConfig: ProvidersConfig?) : NewsFiltersSideEffect
    data class ReloadNews(val filters: NewsFilter) : NewsFiltersSideEffect
    data object NewFiltersAppliedEvent : NewsFiltersSideEffect
}
