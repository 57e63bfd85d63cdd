/*
 * Connects the bookmarks screen to its view model. The model comes from a factory built on the
 * current environment scope, its UI state is collected as Compose state, and each callback of
 * NewsBookmarks is forwarded to a model method, so the composable itself holds no logic.
 */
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
    // The handler is enabled unconditionally, so the system back press always goes to onBackClick,
    // the same handler as the on-screen back action.
    BackHandler(true, model::onBackClick)

    val state by model.uiState.collectAsState()
    NewsBookmarks(
        state = state,
        onNavigateBack = model::onBackClick,
        onItemClick = model::openNewsInTab,
        onBookmarkToggle = model::onBookmarkToggle,
        onItemShare = model::openNewsDetails,
        onRefresh = model::refreshBookmarks,
        onRetry = model::onRetry,
        onClearBookmarks = model::navigateBack,
        onLoadMore = model::loadBookmarks,
        onSearch = model::onViewReady
    )
}
