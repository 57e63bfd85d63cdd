/*
 * Result of loading bookmarked news for the list: the NewsData or a NewsError.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsData
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface ListLoadResult {
    data class Success(val items: NewsData) : ListLoadResult
    data class Error(val error: NewsError) : ListLoadResult
}
