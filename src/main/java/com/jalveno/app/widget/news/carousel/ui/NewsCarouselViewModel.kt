package com.jalveno.app.widget.news.carousel.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import kotlinx.coroutines.flow.StateFlow

/**
 * UI contract for the news carousel. State is a StateFlow, so collectors always read the latest
 * value.
 */
internal abstract class NewsCarouselViewModel : ViewModel() {

    abstract val state: StateFlow<NewsCarouselViewState>

    abstract fun onClickTitle()
    abstract fun onShowMore()
    abstract fun onClickItem(state: NewsItemState)
    abstract fun onBookmark(state: NewsItemState)
    abstract fun onShare(state: NewsItemState)
    abstract fun onRetry()
}
