/*
 * Carries a new NewsFilter to the filters reducer; forceRefresh reloads even if unchanged, and
 * isSilent suppresses the applied event.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter

internal class NewsFiltersAction {

    internal data class Set(
        val filters: NewsFilter,
        val forceRefresh: Boolean = false,
        val isSilent: Boolean = false
    ): ReduxAction
}
