/*
 * Shows the fiat currency picker screen from one FiatCurrenciesViewState: a search bar on top and,
 * below it, a pull-to-refresh area whose body depends on the state variant. That body is a
 * spinner, the list of section headers and currency rows, a notice for an empty search, or an
 * error with retry. Every user action goes up through the callbacks, and the composables keep only
 * remembered scroll and swipe-refresh state. RenderData builds the lazy list, and
 * RenderSectionNameNew styles its headers.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.SearchTopNav
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.DataViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.FiatCurrenciesViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import theme.AppTheme

/**
 * All callbacks default to no-ops, so a caller can pass only the state, for example in a preview.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FiatCurrencyRoot(
    state: FiatCurrenciesViewState,
    onItemClick: (String) -> Unit = {},
    onSearchClick: () -> Unit = { },
    onBackClick: () -> Unit = { },
    onSearchSubmitted: (String) -> Unit = { },
    onRefreshClick: () -> Unit = { },
) {
    // The system back press and the top bar's Back button both call onBackClick, so both exits
    // take the same path.
    BackHandler(onBack = onBackClick)

    Column(
        Modifier
            .defaultWindowPadding()
            .imePadding()
            .fillMaxWidth()
            .background(colorResource(R.color.a)),
    ) {
        // The field shows state.search.text, so the typed text must come back through state. Each
        // edit goes straight to onSearchSubmitted, and clearing calls onSearchClick.
        SearchTopNav(
            state.search.text,
            stringResource(R.string.b),
            leadingContent = { Back(onClick = onBackClick) },
            onSearchTextChange = onSearchSubmitted,
            onSearchClear = onSearchClick,
        )
        // The refresh indicator spins only for DataAndLoading. NoneAndLoading shows the
        // full-screen spinner inside instead, so the two never show together.
        SwipeRefresh(
            state = rememberSwipeRefreshState(state is FiatCurrenciesViewState.DataAndLoading),
            onRefresh = onRefreshClick,
            indicator = { refreshState, trigger -> SwipeRefreshIndicator(refreshState, trigger) },
        ) {
            // Data and DataAndLoading render the same list, so the current items stay visible
            // during a refresh.
            when (state) {
                is FiatCurrenciesViewState.NoneAndLoading -> FullScreenCircularProgress()
                is FiatCurrenciesViewState.Data -> RenderData(state.data, onItemClick)
                is FiatCurrenciesViewState.DataAndLoading -> RenderData(state.data, onItemClick)
                is FiatCurrenciesViewState.EmptyList -> {
                    // The message puts the current search text into its string. The 130 dp bottom
                    // padding moves the centred content above the middle of the screen.
                    ActionNotification(
                        iconRes = R.drawable.d,
                        text = stringResource(R.string.c, state.search.text),
                        modifier = Modifier
                            .padding(bottom = 130.dp)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                    )
                }

                is FiatCurrenciesViewState.DataLoadingError -> {
                    // Retry reuses onRefreshClick, so a retry and a pull-to-refresh both reach the
                    // caller the same way.
                    FullScreenError(
                        { R.drawable.c },
                        { R.string.e.toTextResource() },
                        onAction = onRefreshClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun RenderData(
    data: DataViewState,
    onItemClick: (String) -> Unit,
) {
    // The list state is remembered here, so the scroll position lasts through recompositions while
    // RenderData stays in the tree.
    return LazyColumn(
        state = rememberLazyListState(),
        modifier = Modifier.fillMaxSize(),
    ) {
        // The index is used only to tell whether a header is the first row of the list.
        itemsIndexed(
            items = data.items,
            // Section headers and currency rows are reused separately
            contentType = { _, item ->
                when (item) {
                    is ItemViewState.SectionName -> 1
                    is ItemViewState.ClickableItem -> 2
                }
            },
        ) { index, item ->
            when (item) {
                is ItemViewState.SectionName -> RenderSectionNameNew(item, isFirst = index == 0)
                is ItemViewState.ClickableItem -> CurrencyItem(item, onItemClick)
            }
        }
    }
}

/**
 * A header at index 0 gets 16 dp of top padding instead of 32 dp, so the list doesn't open with a
 * large gap under the search bar.
 */
@Composable
private fun RenderSectionNameNew(section: ItemViewState.SectionName, isFirst: Boolean) {
    return Text(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = if (isFirst) 16.dp else 32.dp,
                end = 24.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth(),
        text = asString(section.title),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.sectionHeader,
        color = AppTheme.colors.sectionHeader,
    )
}
