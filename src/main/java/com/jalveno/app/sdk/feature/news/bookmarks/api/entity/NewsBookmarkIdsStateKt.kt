@file:JvmName("NewsBookmarkIdsStateKt")

package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

/**
 * Null means no id list is held, which differs from an empty list.
 */
val NewsBookmarkIdsState.ids: List<Long>?
    get() = when (this) {
        NewsBookmarkIdsState.None -> null
        NewsBookmarkIdsState.EmptyAndLoading -> null
        is NewsBookmarkIdsState.Data -> ids
        is NewsBookmarkIdsState.DataAndRefreshing -> ids
        is NewsBookmarkIdsState.EmptyAndError -> null
        is NewsBookmarkIdsState.DataAndError -> ids
    }

/**
 * True for both a first load and a refresh; error states report false.
 */
val NewsBookmarkIdsState.isLoadingOrRefreshing: Boolean
    get() = when (this) {
        NewsBookmarkIdsState.None -> false
        is NewsBookmarkIdsState.EmptyAndError -> false
        is NewsBookmarkIdsState.Data -> false
        is NewsBookmarkIdsState.DataAndError -> false
        NewsBookmarkIdsState.EmptyAndLoading -> true
        is NewsBookmarkIdsState.DataAndRefreshing -> true
    }
