/*
 * Builds an explore-coins screen in Compose: a column with a top bar (back, title, period button,
 * search field) above a pull-to-refresh body. ExploreCoinsMainRoot takes the view state and every
 * callback, then hands each one to either TopNav or Body. Body wraps RenderContent, which picks a
 * full-screen progress, error or warning view, or a paged list in RenderData. Refresh is driven by
 * the isRefreshing flag of the Data state. More pages are requested through onLoadMore whenever
 * items near the end of the list are composed.
 */
package com.jalveno.app.ui.feature.explore.coins.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import androidx.compose.foundation.layout.PaddingValues
import theme.LocalScreenPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.feature.explore.PeriodChoiceButton
import com.jalveno.app.compose.feature.explore.coins.CoinItem
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.errors.FullScreenWarning
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.progress.LoadMoreCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.coins.R
import com.jalveno.app.ui.feature.explore.coins.ui.ContentViewState
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsViewState
import com.jalveno.app.ui.feature.explore.coins.ui.ListItem
import com.jalveno.app.ui.feature.explore.coins.ui.contentType
import com.jalveno.app.ui.feature.explore.coins.ui.key
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Stacks the content and the pull-refresh indicator in one Box, so pull gestures anywhere over the
 * content start a refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Body(
    state: ExploreCoinsViewState,
    onCoinClick: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onSearchInAll: () -> Unit = {},
) {
    // This is true only for Data content whose isRefreshing is true. Every other content state,
    // such as EmptyAndLoading, yields false and hides the indicator.
    val isRefreshing = (state.content as? ContentViewState.Data)?.isRefreshing == true
    // A pull past the threshold calls onRefresh. The spinner then stays up only while the view
    // state keeps isRefreshing true, so the caller must set it and later clear it.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { onRefresh() })

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        RenderContent(
            state = state.content,
            onCoinClick = onCoinClick,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            onSearchInAll = onSearchInAll
        )
        // It is declared after the content, so it draws on top of it, pinned to the top center.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.coinsColorRefreshIndicator)
        )
    }
}


/**
 * Resolves the period text once and uses the same string twice: as the format argument of the
 * label resource and as the text of a semibold span. This keeps the span text identical to what
 * was inserted into the label.
 */
@Composable
private fun ChangePeriod(
    period: TextResource,
    onClick: () -> Unit = {},
) {
    val periodString = asString(period)

    PeriodChoiceButton(
        SpannableString(
            stringResource(R.string.coinsStringFirst, periodString).toTextResource(), persistentListOf(
                Span.Weight(periodString, FontWeight.SemiBold)
            )
        ),
        modifier = Modifier.padding(end = 8.dp),
        onClick = onClick
    )
}


/**
 * Screen entry point. It holds no state of its own; the search query, the focus requester and all
 * events come from the caller.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ExploreCoinsMainRoot(
    state: ExploreCoinsViewState,
    searchQuery: String,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onCoinClick: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
    onChangePeriod: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onBack: () -> Unit = {},
    onSearchInAll: () -> Unit = {}
) {
    // Always enabled, so system back goes to onBack, the same callback as the top bar's Back
    // button.
    BackHandler(enabled = true, onBack = onBack)

    // Test tags in this subtree are exposed as resource IDs. imePadding shrinks the column while
    // the keyboard is open. The background comes after the padding modifiers, so it fills only the
    // inner area.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .defaultWindowPadding()
            .imePadding()
            .background(colorResource(R.color.coinsColorPrimary)),
        verticalArrangement = Arrangement.Top
    ) {
        TopNav(
            state = state,
            searchQuery = searchQuery,
            focusRequester = focusRequester,
            onChangePeriod = onChangePeriod,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onBack = onBack
        )

        // Body receives only the callbacks it uses; the period, query and back events go to TopNav
        // above.
        Body(
            state = state,
            onCoinClick = onCoinClick,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            onSearchInAll = onSearchInAll
        )
    }
}


/**
 * The when is exhaustive over ContentViewState, so a new state type will not compile until it is
 * handled here. On error, onRefresh doubles as the retry action.
 */
@Composable
private fun RenderContent(
    state: ContentViewState,
    onCoinClick: (String) -> Unit,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onSearchInAll: () -> Unit = {}
) {
    when (state) {
        is ContentViewState.EmptyAndLoading -> FullScreenCircularProgress(Modifier.smartPadding())

        is ContentViewState.EmptyAndError -> FullScreenError(
            { R.drawable.img_error },
            { state.error },
            Modifier.smartPadding(),
            onAction = onRefresh
        )

        is ContentViewState.EmptyAndWarning -> FullScreenWarning(
            { R.drawable.img_eyes },
            { state.title },
            { state.description },
            { state.shouldShowSearchInAllButton },
            Modifier.smartPadding(),
            onSearchInAll
        )

        is ContentViewState.Data -> RenderData(state.data, onCoinClick, hasMore = state.hasMore, onLoadMore = onLoadMore)
    }
}


/**
 * Pages by watching which items get composed rather than by observing scroll offsets.
 */
@Composable
private fun RenderData(
    data: ImmutableList<ListItem>,
    onCoinClick: (String) -> Unit,
    isLoadingMore: Boolean = false,
    hasMore: Boolean,
    onLoadMore: () -> Unit = {},
) {
    // Next page is requested once an item this close to the end is shown
    val loadMoreThreshold = 3
    // Example: with 20 items, lastIndex is 19 and the threshold is 3, so composing index 16, 17,
    // 18 or 19 can trigger loading. With an empty list there are no items, so nothing fires.
    val paginationTriggerIndex: Int = data.lastIndex
    // Remembered so the scroll position survives recomposition when new pages are appended.
    val listState = rememberLazyListState()

    // The bottom padding adds the bottom navigation height plus 16dp, so the last row can scroll
    // clear of the bottom bar.
    LazyColumn(
        modifier = Modifier
            .testTag("lcCoins")
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = LocalScreenPadding.current.bottomNavHeight + 16.dp)
    ) {

        // Stable keys from item.key() keep each row's identity when pages are added. contentType
        // lets Compose reuse row compositions of the same kind.
        itemsIndexed(
            items = data,
            key = { _, item -> item.key() },
            contentType = { index, _ -> data[index].contentType() }
        ) { index, item ->
            if (hasMore && !isLoadingMore && index + loadMoreThreshold >= paginationTriggerIndex) {
                // SideEffect runs after every successful composition of each row in the tail
                // window. onLoadMore can therefore be called several times for one page, and the
                // caller has to ignore repeats.
                SideEffect { onLoadMore() }
            }

            // The spinner row is a ListItem object, so it takes part in keys and content types
            // like any coin row.
            when (item) {
                is ListItem.CoinItem -> CoinItem(
                    item.coin,
                    Modifier.fillMaxWidth(),
                    onCoinClick
                )
                ListItem.LoadingMoreItem -> LoadMoreCircularProgress(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}


/**
 * Maps the screen state onto the ui-kit TopNav. The inner TopNav call matches the imported
 * overload by its parameter names, so it does not recurse into this function.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TopNav(
    state: ExploreCoinsViewState,
    searchQuery: String,
    focusRequester: FocusRequester,
    onChangePeriod: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit
) {
    // Resolved here, in composable scope, before being handed into the belowContent lambda.
    val hintSearch = stringResource(R.string.coinsStringSecond)
    // The search field's button shows only while the content is Data with isRefreshingSearch true;
    // in every other state it is hidden.
    TopNav(
        navigationIcon = { Back(onBack) },
        middleContent = MiddleContent.Title(text = state.title),
        actions = { ChangePeriod(state.filter.periodName, onChangePeriod) },
        belowContent = {
            SearchWithLoadingProgress(
                text = searchQuery,
                hint = hintSearch,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                shouldShowBtn = (state.content as? ContentViewState.Data)?.isRefreshingSearch == true,
                onTextChanged = onQueryChange,
                onActionBtnClicked = onSearch
            )
        }
    )
}
