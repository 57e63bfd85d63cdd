/*
 * Sealed states for a news list: loading or failed with nothing shown, empty with an action label,
 * or a list of loaded items.
 */
package com.jalveno.app.compose.feature.explore.news

import kotlinx.collections.immutable.PersistentList
import com.jalveno.app.base.resources.TextResource

sealed interface NewsListState {
    object EmptyAndLoading : NewsListState

    data class EmptyAndError(
        val imageId: Int,
        val message: TextResource,
    ) : NewsListState

    data class Empty(
        val imageId: Int,
        val title: TextResource? = null,
        val message: TextResource,
        val actionText: TextResource,
    ) : NewsListState

    /**
     * Besides the items, it tracks refresh progress, whether more pages can load, and whether the
     * list should jump back to the top.
     */
    data class Data(
        val items: PersistentList<NewsListItem>,
        val isRefreshing: Boolean,
        val canLoadMoreItems: Boolean,
        val shouldScrollToTop: Boolean,
    ) : NewsListState
}
