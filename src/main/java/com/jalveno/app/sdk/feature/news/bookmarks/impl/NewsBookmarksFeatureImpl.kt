/*
 * Exposes the news bookmarks feature by forwarding everything to one redux store. The state and
 * event streams are read from the store once, when the object is built. Each command method
 * dispatches exactly one action. List actions drive the paged list of bookmarked news, and Ids
 * actions drive the set of bookmarked ids.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl

import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux.IdsAction
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux.ListAction
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux.NewsBookmarksReduxStore
import javax.inject.Inject

internal class NewsBookmarksFeatureImpl @Inject constructor(
    private val reduxStore: NewsBookmarksReduxStore,
) : NewsBookmarksFeature {

    /**
     * Both states are fetched once at construction, so every caller shares the same objects the
     * store returned.
     */
    override val listState = reduxStore.getListState()
    override val idsState = reduxStore.getIdsState()

    override val listEvents = reduxStore.getListEvents()
    override val idsEvents = reduxStore.getIdsEvents()

    override fun loadOrRefreshList() {
        reduxStore.dispatch(ListAction.LoadOrRefresh)
    }

    override fun reloadOrRefreshListIfError() {
        reduxStore.dispatch(ListAction.ReloadOrRefreshIfError)
    }

    override fun loadMoreList() {
        reduxStore.dispatch(ListAction.LoadMore)
    }

    override fun reloadListIfError() {
        reduxStore.dispatch(ListAction.ReloadIfError)
    }

    override fun addBookmark(news: News) {
        reduxStore.dispatch(IdsAction.Add(news))
    }

    override fun removeBookmark(id: Long) {
        reduxStore.dispatch(IdsAction.Delete(id))
    }

    /**
     * refresh, reload and reset dispatch Ids actions, so they act on the bookmarked ids; the news
     * list only changes through the List methods above.
     */
    override fun refresh() {
        reduxStore.dispatch(IdsAction.LoadOrRefresh)
    }

    override fun reload() {
        reduxStore.dispatch(IdsAction.LoadOrRefreshIfError)
    }

    override fun reset() {
        reduxStore.dispatch(IdsAction.RestoreInitialState)
    }
}
