/*
 * Connects the filters view model, created by a factory from the current env scope, to the
 * stateless NewsFilters composable. Its state flow is collected as Compose state, and each user
 * action is forwarded as a method reference.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.explore.news.filters.ui.NewsFiltersViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun NewsFiltersRoot(
    model: NewsFiltersViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, NewsFiltersViewModel::class.java)
    )
) {
    // System back and the close button both call navigateBack, so the two paths cannot diverge.
    BackHandler(enabled = true, onBack = model::navigateBack)

    val state by model.state.collectAsState()

    NewsFilters(
        state = state,
        onCloseClick = model::navigateBack,
        onResetClick = model::resetFilters,
        onDateRangeClick = model::onClickDateRange,
        onProviderToggle = model::onProviderToggled,
        onApplyClick = model::applyFilters,
    )
}
