/*
 * Renders the Explore watchlist block from two state flows of a WatchlistWidgetViewModel.
 * watchlistState decides whether the block appears, and uiState supplies the coin rows. The
 * default model comes from a factory over the current envScopeLocal scope, so
 * WatchlistWidgetViewModelImpl is used unless a caller passes another model. The title row's
 * button and each coin row send their clicks straight to the model's handlers.
 */
package com.jalveno.app.widget.watchlist.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.feature.explore.coins.CoinItem
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.widget.watchlist.R
import com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModel
import com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactory
import theme.AppTheme

/**
 * The watchlist block on Explore: a title with a link to the whole watchlist and the first coins.
 * It tells the caller whether it shows anything (it hides while the watchlist is empty).
 */
@Composable
internal fun WatchlistWidgetRoot(
    modifier: Modifier = Modifier,
    onStateChange: (isShown: Boolean) -> Unit,
    model: WatchlistWidgetViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, WatchlistWidgetViewModelImpl::class.java)
    ),
) {
    val state by model.uiState.collectAsState()
    val isShown = model.watchlistState.collectAsState().value.isShown
    // Keyed on isShown, the effect reports to the caller on first composition and then only when
    // the flag flips, not on every recomposition.
    LaunchedEffect(isShown) { onStateChange(isShown) }
    // Returning before any layout means a hidden block takes no space. The effect above still runs
    // because it is registered before this return.
    if (!isShown) return
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.watchlist_widget_title),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            TextButtonL(text = stringResource(R.string.watchlist_widget_see_all), onClick = model::onOpenExplore)
        }
        // Draws one CoinItem per coin in the list's order, and each row's click goes to
        // model.onCoinClick.
        state.coins.forEach { coin ->
            CoinItem(state = coin, onItemClick = model::onCoinClick)
        }
    }
}
