/*
 * Draws a pull-to-refresh news feed that shows an empty, loading, error or data layout depending
 * on the NewsListState it receives. In the data layout, a lazy column shows mixed rows: news
 * cards, period headers, a load-more spinner and an auth prompt. The key and contentType
 * extensions at the bottom identify each row. The list watches its own scroll position to ask for
 * more items near the end, and it scrolls to the top on request. Every change is reported back
 * through the lambdas, and the caller owns all state.
 */
package com.jalveno.app.compose.feature.explore.news

import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.feature.auth.AuthWelcomeUnauthorized
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.progress.LoadMoreCircularProgress
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun NewsList(
    state: NewsListState,
    shouldShowIllegalContentMessage: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onNewsClick: (NewsItemState) -> Unit,
    onBookmarkClick: (NewsItemState) -> Unit,
    onShareClick: (NewsItemState) -> Unit,
    onRefresh: () -> Unit,
    onErrorClick: () -> Unit,
    onEmptyClick: () -> Unit,
    onLoadMore: () -> Unit,
    onAuthClick: () -> Unit,
    onScrollToTopFinished: () -> Unit
) {
    // Only Data carries a refresh flag, so the indicator stays hidden while a full-screen progress
    // or error is shown.
    val isRefreshing = when (state) {
        is NewsListState.Data -> state.isRefreshing
        else -> false
    }
    CustomPullToRefresh(
        refreshing = isRefreshing,
        threshold = 16.dp,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        // The non-data branches apply contentPadding themselves, because they are not inside the
        // LazyColumn that consumes it. For Empty with a null title, the message becomes the title
        // and no description is shown. With a title, the message moves into the description slot.
        when (state) {
            is NewsListState.Empty -> FullScreenError(
                icon = { state.imageId },
                title = { state.title ?: state.message },
                modifier = Modifier.padding(contentPadding),
                description = state.title?.let { { state.message } },
                actionTitle = { state.actionText },
                onAction = onEmptyClick
            )

            is NewsListState.EmptyAndLoading -> FullScreenCircularProgress()

            is NewsListState.EmptyAndError -> FullScreenError(
                icon = { state.imageId },
                title = { state.message },
                modifier = Modifier.padding(contentPadding),
                onAction = onErrorClick
            )

            is NewsListState.Data -> Data(
                items = state.items,
                shouldShowIllegalContentMessage = shouldShowIllegalContentMessage,
                isLoadMoreAvailable = state.canLoadMoreItems,
                shouldScrollToTop = state.shouldScrollToTop,
                contentPadding = contentPadding,
                onNewsClick = onNewsClick,
                onBookmarkClick = onBookmarkClick,
                onShareClick = onShareClick,
                onLoadMore = onLoadMore,
                onAuthClick = onAuthClick,
                onScrollToTopFinished = onScrollToTopFinished
            )
        }
    }
}

/**
 * Renders the loaded rows and drives load-more and scroll-to-top through effects tied to the
 * list's scroll state.
 */
@Composable
private fun Data(
    items: ImmutableList<NewsListItem>,
    shouldShowIllegalContentMessage: Boolean,
    isLoadMoreAvailable: Boolean,
    shouldScrollToTop: Boolean,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onNewsClick: (NewsItemState) -> Unit,
    onBookmarkClick: (NewsItemState) -> Unit,
    onShareClick: (NewsItemState) -> Unit,
    onLoadMore: () -> Unit,
    onAuthClick: () -> Unit,
    onScrollToTopFinished: () -> Unit
) {
    // Remembered so the scroll position survives recompositions when items change.
    val listState = rememberLazyListState()
    // Keyed on isLoadMoreAvailable because the derivedStateOf lambda captures that value and must
    // be rebuilt when it changes. The derived value is read again on every layout change but only
    // notifies when the boolean flips. Example: with 20 items it turns true once the last visible
    // index reaches 17. With nothing laid out, -1 is compared against totalItemsCount - 3, so an
    // empty list reports true whenever loading is available.
    val isLoadMore by remember(isLoadMoreAvailable) {
        derivedStateOf { shouldLoadMore(isLoadMoreAvailable, listState) }
    }
    // Restarts only when isLoadMore changes, so onLoadMore fires once per false-to-true
    // transition, not on every scroll frame. It fires again only after the value drops back to
    // false, for example when appended items push the end away.
    LaunchedEffect(isLoadMore) {
        if (isLoadMore) {
            onLoadMore.invoke()
        }
    }
    // Jumps to index 0 without animation, then reports completion. If the flag stays true
    // afterwards, the key is unchanged and the effect does not run again.
    LaunchedEffect(shouldScrollToTop) {
        if (shouldScrollToTop) {
            listState.scrollToItem(index = 0)
            onScrollToTopFinished()
        }
    }
    LazyColumn(
        modifier = Modifier
            .testTag("lcNews")
            .fillMaxSize(),
        state = listState,
        contentPadding = contentPadding
    ) {
        // A stable key keeps row identity and scroll position across inserts; the LazyColumn
        // rejects duplicate keys at runtime. contentType lets compositions be reused only between
        // rows of the same kind. A period header at index 0 gets 16.dp top padding instead of
        // 40.dp.
        itemsIndexed(
            items = items,
            key = { _, item -> item.key },
            contentType = { _, item -> item.contentType }
        ) { index, item ->
            when (item) {
                is NewsListItem.NewsItem -> {
                    // The width comes from the whole display in pixels, not from this composable's
                    // measured width. So padding is not subtracted from the size Glide is asked to
                    // decode.
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    val imageHeight = 200.dp
                    val oneItemModifier = Modifier
                        .fillMaxWidth()
                        .optionalPadding(top = 16.dp, bottom = 8.dp)
                    val imageLoadingPlaceholder = R.drawable.F1
                    // The 200.dp height is converted to pixels with the current density, so at
                    // density 2.0 Glide decodes to screen width by 400 px and then center-crops.
                    val imageSize = RequestOptions()
                        .override(screenWidth, with(LocalDensity.current) { imageHeight.toPx() }.toInt())
                        .centerCrop()
                    // The first row gets no inner top padding and every later row gets 8.dp.
                    NewsItem(
                        state = item.state,
                        isToggleable = shouldShowIllegalContentMessage,
                        modifier = oneItemModifier,
                        contentModifier = Modifier.padding(top = if (index == 0) 0.dp else 8.dp),
                        providerIconSize = imageHeight,
                        providerIcon = imageLoadingPlaceholder,
                        depositFlow = imageSize,
                        titleMaxLines = 2,
                        descriptionMaxLines = 3,
                        onItemClick = onNewsClick,
                        onBookmarkClick = onBookmarkClick,
                        onActionClick = onShareClick
                    )
                }

                is NewsListItem.PeriodTitleItem -> PeriodTitle(
                    id = item.textId,
                    modifier = Modifier
                        .optionalPadding(
                            top = if (index == 0) 16.dp else 40.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth(),
                )

                is NewsListItem.LoadingMoreItem -> LoadMoreCircularProgress(Modifier.fillMaxWidth())

                is NewsListItem.AuthItem -> AuthWelcomeUnauthorized(
                    modifier = Modifier
                        .optionalPadding(top = 24.dp, bottom = 16.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.d),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    titleRes = R.string.f4,
                    onClick = onAuthClick
                )
            }
        }
    }
}

// True when the last visible item is within the last three items of the list
private fun shouldLoadMore(isLoadMoreAvailable: Boolean, listState: LazyListState) =
    (isLoadMoreAvailable && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= listState.layoutInfo.totalItemsCount - 3)

/**
 * Each row kind gets a distinct number. These values only group rows for composition reuse and
 * carry no other meaning.
 */
val NewsListItem.contentType: Int
    get() = when (this) {
        is NewsListItem.NewsItem -> 1
        is NewsListItem.PeriodTitleItem -> 2
        is NewsListItem.LoadingMoreItem -> 3
        is NewsListItem.AuthItem -> 4
    }

/**
 * Inside PeriodTitleItem, this.key resolves to the class's own member property, since members take
 * precedence over extensions, so it does not recurse. The load-more and auth rows use fixed
 * strings, so each may appear at most once in a list.
 */
val NewsListItem.key: String
    get() = when (this) {
        is NewsListItem.NewsItem -> state.id
        is NewsListItem.PeriodTitleItem -> this.key
        is NewsListItem.LoadingMoreItem -> "load_more"
        is NewsListItem.AuthItem -> "auth_widget"
    }

/**
 * Sample data with a header, one news item with id "1" and a load-more row, passing false for all
 * three positional flags.
 */
fun previewData(): NewsListState.Data =
    NewsListState.Data(
        persistentListOf(
            NewsListItem.PeriodTitleItem("today", R.string.s1),
            NewsListItem.NewsItem(sampleState().copy(id = "1")),
            NewsListItem.LoadingMoreItem
        ),
        false,
        false,
        false
    )
