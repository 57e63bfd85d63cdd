package com.jalveno.app.widget.news.carousel.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import kotlinx.coroutines.flow.StateFlow

/**
 * UI contract for the news carousel. State is a StateFlow, so collectors always read the latest
 * value.
 */
abstract class NewsCarouselViewModel : ViewModel() {

    abstract val state: StateFlow<NewsCarouselState>

    abstract fun onNewsClick(item: NewsItemState)
    abstract fun onNewsDismiss(item: NewsItemState)
    abstract fun onRetry()
    abstract fun onRefresh()
    abstract fun onNewsShare(item: NewsItemState)
    abstract fun onScreenHidden()
}
