package com.jalveno.app.ui.feature.news.bookmarks.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.screenContentPadding
import com.jalveno.app.base.presentation.compose.screenInsets
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableTextOf
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.NewsList
import com.jalveno.app.compose.feature.explore.news.previewNewsListState
import com.jalveno.app.compose.ui_kit.topnav.BackIconButton
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.news.bookmarks.R
import com.jalveno.app.ui.feature.news.bookmarks.ui.NewsBookmarksViewState
import g1.s4_2
import g1.u3_2
import g4.g0_2
import theme.AppTheme
import theme.LocalAppDimensions

/**
 * Stateless screen: it holds no state of its own and forwards every user event to the caller
 * through these callbacks.
 */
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
    Column(
        modifier = s4_2.e(Modifier.screenInsets())
            .semantics { g0_2.a(this, true) }
            .background(AppTheme.colors.background)
    ) {
        // The top bar comes first in the Column, so it stays above the scrolling list.
        TopNav(
            startIcon = { BackIconButton(onNavigateBack) },
            middle = MiddleContent.Title(spannableTextOf(R.string.bookmarks))
        )
        ScaffoldLayout(u3_2.f(Modifier), {}) {
            // The empty-state action is a no-op on this screen, so any empty-state action button
            // does nothing here. Bottom spacing of 16.dp is added to the shared screen content
            // padding so the last item clears the bottom edge.
            NewsList(
                state.newsListState,
                false,
                contentPadding = screenContentPadding(LocalAppDimensions.current, bottom = 16.dp),
                onBookmarkToggle = onBookmarkToggle,
                onItemClick = onItemClick,
                onItemShare = onItemShare,
                onClearBookmarks = onClearBookmarks,
                onRetry = onRetry,
                onLoadMore = onLoadMore,
                onRefresh = onRefresh,
                onEmptyAction = {},
                onSearch = onSearch
            )
        }
    }
}

// Preview content: sample bookmarks list with no-op callbacks.
private val newsBookmarksPreviewContent: @Composable (Boolean) -> Unit = { _ ->
    Surface {
        // The Boolean passed to the preview lambda is ignored, and every callback is empty, so
        // taps do nothing in preview.
        NewsBookmarks(
            state = NewsBookmarksViewState(
                newsListState = previewNewsListState()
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
