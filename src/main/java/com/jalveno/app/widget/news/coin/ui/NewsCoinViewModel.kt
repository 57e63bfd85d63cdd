package com.jalveno.app.widget.news.coin.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin news list's view model: abstract so previews can pass a fixed-value stub instead of
 * the injected implementation.
 */
internal abstract class NewsCoinViewModel : ViewModel() {
    abstract val uiState: StateFlow<NewsCoinViewState>

    abstract fun onStart()
    abstract fun onStop()
    abstract fun onPause()
    abstract fun onClickItem(articleState: NewsItemState)
    abstract fun onBookmark(articleState: NewsItemState)
    abstract fun onShare(articleState: NewsItemState)
    abstract fun onRefresh()
    abstract fun onRetry()
    abstract fun onLoadMore()
    abstract fun onStartAuth()
    abstract fun onScrolledToTop()
}
