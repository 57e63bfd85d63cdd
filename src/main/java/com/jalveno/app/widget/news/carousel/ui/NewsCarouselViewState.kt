/*
 * Lists the carousel's screen states: a list of news items, an error with a drawable id and
 * message, loading, and none. The view model maps each news loading state onto one of these.
 */
package com.jalveno.app.widget.news.carousel.ui

import androidx.compose.runtime.Immutable
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import kotlinx.collections.immutable.ImmutableList

internal sealed interface NewsCarouselViewState {

    /**
     * An empty list here means loading finished with no news.
     */
    @Immutable
    data class Data(
        val news: ImmutableList<NewsItemState>
    ) : NewsCarouselViewState

    @Immutable
    data class EmptyAndError(
        val imageId: Int,
        val message: TextResource
    ) : NewsCarouselViewState

    object EmptyAndLoading : NewsCarouselViewState

    object None : NewsCarouselViewState
}
