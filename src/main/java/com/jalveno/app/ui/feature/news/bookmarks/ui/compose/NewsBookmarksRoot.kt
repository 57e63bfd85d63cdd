package com.jalveno.app.ui.feature.news.bookmarks.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.news.bookmarks.ui.NewsBookmarksViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun NewsBookmarksRoot(
    model: NewsBookmarksViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, NewsBookmarksViewModel::class.java)
    )
) {
    // Always enabled, so system back goes to onBack, the same handler as the screen's back action.
    BackHandler(true, model::onBack)

    // Each new uiState value recomposes the screen with that state.
    val state by model.uiState.collectAsState()
    NewsBookmarksScreen(
        state,
        model::onBack,
        model::onClickItem,
        model::onDeleteBookmark,
        model::onShare,
        model::onRefresh,
        model::onRetry,
        model::onBrowseNews,
        model::onLoadMore,
        model::onScrolledToTop
    )
}
