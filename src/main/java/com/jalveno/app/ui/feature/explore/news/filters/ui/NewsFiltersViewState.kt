/*
 * Immutable state for the news filters screen: the date range as ready-to-show text, plus the
 * provider items to list.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

import com.jalveno.app.compose.feature.explore.news.providers.ProviderItemState
import kotlinx.collections.immutable.ImmutableList

data class NewsFiltersViewState(
    val dateRangeString: String,
    val providers: ImmutableList<ProviderItemState>
)
