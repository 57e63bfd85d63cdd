package com.jalveno.app.ui.feature.explore.news.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.LocalEnvScope
import com.jalveno.app.ui.feature.explore.news.ui.NewsViewModel
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * The default model is scoped to the current ViewModelStoreOwner, so recomposition reuses it.
 */
@Composable
fun NewsRoot(
    model: NewsViewModel = viewModel(factory = createViewModelFactory(LocalEnvScope.current, NewsViewModel::class.java))
) {
    // Each new view state triggers recomposition.
    val viewState by model.viewState.collectAsState()
    // Always intercepts system back while shown, so it goes through the view model like the
    // toolbar back action instead of default dispatch.
    BackHandler(enabled = true) { model.onBack() }
    NewsContent(
        state = viewState,
        onBack = { model.onBack() },
        onBookmarks = { model.onBookmarks() },
        onClickItem = { model.onClickItem(it) },
        onBookmark = { model.onBookmark(it) },
        onShare = model::onShare,
        onRefresh = model::onRefresh,
        onRetry = model::onRetry,
        onLoadMore = { model.onLoadMore() },
        onStartAuth = { model.onStartAuth() },
        onChangeFilters = { model.onChangeFilters() },
        onScrolledToTop = { model.onScrolledToTop() },
    )
}
