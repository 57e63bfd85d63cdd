/*
 * Models the content area of the explore coins screen as a closed set of states: empty while
 * loading, empty with an error, empty with a warning, or a populated list.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import com.jalveno.app.base.resources.TextResource
import kotlinx.collections.immutable.ImmutableList

internal sealed interface ContentViewState {

    object EmptyAndLoading : ContentViewState

    data class EmptyAndError(
        val error: TextResource,
    ) : ContentViewState

    /**
     * The title may be absent and defaults to null, while the description is always required.
     */
    data class EmptyAndWarning(
        val title: TextResource? = null,
        val description: TextResource,
        val shouldShowSearchInAllButton: Boolean,
    ) : ContentViewState

    /**
     * The list is immutable, and the refresh and hasMore flags travel with it, so one value
     * describes the whole populated list.
     */
    data class Data(
        val data: ImmutableList<ListItem>,
        val isRefreshing: Boolean,
        val isRefreshingSearch: Boolean,
        val hasMore: Boolean,
    ) : ContentViewState

}
