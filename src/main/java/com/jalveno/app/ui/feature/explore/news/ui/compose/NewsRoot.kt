/*
 * Binds the news screen to its view model by rendering collected view state and routing each
 * screen callback and the system back press to a model method.
 */
package com.jalveno.app.ui.feature.explore.news.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.explore.news.ui.NewsViewModel
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * Without a supplied model, one is obtained through a factory built from the current envScopeLocal
 * value.
 */
@Composable
internal fun NewsRoot(
    model: NewsViewModel = viewModel(factory = createViewModelFactory(envScopeLocal.current, NewsViewModel::class.java))
) {
    val viewState by model.viewState.collectAsState()
    // Always enabled, so system back goes through the model's onBackClick, the same path as the
    // back button.
    BackHandler(enabled = true) { model.onBackClick() }
    // Reaching the top of the list hides the loading-more indicator through hideLoadingMore.
    News(
        state = viewState,
        onBackClick = { model.onBackClick() },
        onBookmarksClick = { model.onBookmarksClick() },
        onItemClick = { model.onArticleClick(it) },
        onBookmarkClick = { model.onBookmarkClick(it) },
        onShareClick = model::onShareClick,
        onRefresh = model::onRefreshClick,
        onRetry = model::onRetry,
        onLoadMore = { model.onLoadMore() },
        onSignIn = { model.onLoginClick() },
        onFilterClick = { model.onFiltersClick() },
        onScrolledToTop = { model.hideLoadingMore() },
    )
}
