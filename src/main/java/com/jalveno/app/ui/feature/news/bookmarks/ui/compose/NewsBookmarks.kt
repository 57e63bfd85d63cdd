/*
 * Renders a bookmarks screen: a column with a top bar (back button and title) above a news list
 * inside a scaffold layout. The screen holds no state of its own. It reads only `state.listState`
 * and passes the list's click, bookmark, share, refresh, retry, empty, load-more and
 * scroll-finished actions to callbacks from the caller, while the auth action gets an empty
 * lambda. A private preview lambda builds the same screen from sample list data with callbacks
 * that do nothing.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.NewsList
import com.jalveno.app.compose.feature.explore.news.previewData
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.news.bookmarks.R
import com.jalveno.app.ui.feature.news.bookmarks.ui.NewsBookmarksViewState
import theme.AppTheme
import theme.LocalScreenPadding

/**
 * The opt-in is needed for `testTagsAsResourceId`, which Compose marks with
 * `ExperimentalComposeUiApi`.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NewsBookmarks(
    state: NewsBookmarksViewState,
    onNavigateBack: () -> Unit,
    onBookmarkToggle: (NewsItemState) -> Unit,
    onItemClick: (NewsItemState) -> Unit,
    onItemShare: (NewsItemState) -> Unit,
    onClearBookmarks: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onSearch: () -> Unit
) {
    // Setting `testTagsAsResourceId` in this column's semantics exposes test tags in the whole
    // subtree as view resource ids, so UI test tools outside Compose can find the nodes.
    Column(
        modifier = Modifier.defaultWindowPadding()
            .semantics { testTagsAsResourceId = true }
            .background(AppTheme.colors.background)
    ) {
        // The title is built from the `R.string.bookmarks` resource through the `spannableString`
        // extension, and tapping the back icon calls `onNavigateBack`.
        TopNav(
            navigationIcon = { Back(onClick = onNavigateBack) },
            middleContent = MiddleContent.Title(R.string.bookmarks.spannableString)
        )
        // The news list is the only content, and its callbacks are the screen parameters passed on
        // unchanged, so the caller decides what each list action does.
        ScaffoldLayout(Modifier, {}) {
            // The empty-state action goes back to the news. Bottom spacing of 16.dp is added to the
            // shared screen content padding so the last item clears the bottom edge.
            NewsList(
                state.listState,
                false,
                contentPadding = paddingWithDimensions(LocalScreenPadding.current, bottom = 16.dp),
                onNewsClick = onItemClick,
                onBookmarkClick = onBookmarkToggle,
                onShareClick = onItemShare,
                onRefresh = onRefresh,
                onErrorClick = onRetry,
                onEmptyClick = onClearBookmarks,
                onLoadMore = onLoadMore,
                onAuthClick = {},
                onScrollToTopFinished = onSearch
            )
        }
    }
}

// Preview content: sample bookmarks list with no-op callbacks.
private val newsBookmarksPreviewContent: @Composable (Boolean) -> Unit = { _ ->
    Surface {
        // The Boolean given to the preview lambda is ignored, so the preview looks the same for
        // either value.
        NewsBookmarks(
            state = NewsBookmarksViewState(
                listState = previewData()
            ),
            onNavigateBack = {},
            onBookmarkToggle = { _ -> },
            onItemClick = { _ -> },
            onItemShare = { _ -> },
            onClearBookmarks = {},
            onRetry = {},
            onLoadMore = {},
            onRefresh = {},
            onSearch = {}
        )
    }
}
