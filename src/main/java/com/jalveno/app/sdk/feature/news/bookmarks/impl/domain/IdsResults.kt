/*
 * Results of loading bookmarked ids and of adding or removing one. Loading returns the ids or a
 * NewsError, while a mutation carries nothing on success and a NewsError on failure.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface IdsLoadResult {
    data class Success(val ids: List<Long>) : IdsLoadResult
    data class Error(val error: NewsError) : IdsLoadResult
}

internal sealed interface IdsMutationResult {
    data object Success : IdsMutationResult
    data class Error(val error: NewsError) : IdsMutationResult
}
