/*
 * One-shot events split into two sealed groups, one for the paged bookmarks list and one for the
 * bookmarked ids. List events report refresh and load-more progress, while IdsList events report
 * loading, refreshing, and the add and delete steps of single ids.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

/** One-shot events of the bookmarked-news list and of the bookmarked ids (id is the news id). */
sealed interface NewsBookmarksEvent {
    /**
     * Named List, this interface shadows kotlin.collections.List inside NewsBookmarksEvent, so a
     * collection type there needs its full name.
     */
    sealed interface List : NewsBookmarksEvent {
        data object Refreshing : List
        data object RefreshSuccess : List
        data class RefreshError(val error: NewsError) : List
        data object LoadingMore : List
        data object LoadMoreSuccess : List
        data class LoadMoreError(val error: NewsError) : List
    }

    /**
     * The only events carried by NewsBookmarksFeature.idsEvents.
     */
    sealed interface IdsList : NewsBookmarksEvent {
        data object Loading : IdsList
        data object LoadSuccess : IdsList
        data class LoadError(val error: NewsError) : IdsList
        data object Refreshing : IdsList
        data object RefreshSuccess : IdsList
        data class RefreshError(val error: NewsError) : IdsList
        /**
         * Add and delete events each carry the affected news id, so several mutations can be told
         * apart.
         */
        data class Adding(val id: Long) : IdsList
        data class AdditionSuccess(val id: Long) : IdsList
        /**
         * Failures keep both the id and the NewsError.
         */
        data class AdditionError(val id: Long, val error: NewsError) : IdsList
        data class DeletingEvent(val id: Long) : IdsList
        data class DeletionSuccess(val id: Long) : IdsList
        data class DeletionError(val id: Long, val error: NewsError) : IdsList
    }
}
