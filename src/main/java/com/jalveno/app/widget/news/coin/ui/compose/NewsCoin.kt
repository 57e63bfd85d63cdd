package com.jalveno.app.widget.news.coin.ui.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.NewsList
import com.jalveno.app.compose.feature.explore.news.previewData
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewState
import theme.AppTheme
import theme.LocalScreenPadding

/**
 * NewsList's refresh and empty-list actions both call onRefresh; its error action is the retry.
 * Every other callback is passed through unchanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun NewsCoinContent(
    state: NewsCoinViewState,

    modifier: Modifier = Modifier,

    onClickItem: (NewsItemState) -> Unit,
    onBookmark: (NewsItemState) -> Unit,
    onShare: (NewsItemState) -> Unit,

    onRefresh: () -> Unit,
    onRetry: () -> Unit,

    onLoadMore: () -> Unit,
    onStartAuth: () -> Unit,
    onScrolledToTop: () -> Unit,
) {
    // No floating buttons, so the content gets the whole height.
    ScaffoldLayout(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .background(AppTheme.colors.background),
        floatingButtons = { },
        content = { scaffoldPadding ->
            NewsList(
                state = state.listState,
                shouldShowIllegalContentMessage = true,
                contentPadding = paddingWithDimensions(
                    LocalScreenPadding.current,
                    bottom = 16.dp + with(LocalDensity.current) {
                        // The floating area's pixel height is turned into dp with the current
                        // density and added to 16dp so the last item clears it.
                        scaffoldPadding.height.toDp()
                    }
                ),

                onNewsClick = onClickItem,
                onBookmarkClick = onBookmark,
                onShareClick = onShare,

                onRefresh = onRefresh,
                onErrorClick = onRetry,
                onEmptyClick = onRefresh,

                onLoadMore = onLoadMore,
                onAuthClick = onStartAuth,
                onScrollToTopFinished = onScrolledToTop,
            )
        }
    )
}

/**
 * The starting state is filled from previewData() rather than an empty news list.
 */
internal fun createInitialState() = NewsCoinViewState(listState = previewData())
