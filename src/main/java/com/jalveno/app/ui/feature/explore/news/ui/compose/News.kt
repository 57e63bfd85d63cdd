/*
 * Draws the news screen from a NewsViewState and hands every user action back through callbacks,
 * keeping no state of its own. A column stacks a top bar, padded below the status bar, over a
 * scaffold whose bottom area shows either a filter button or a spacer, chosen by filtersState. The
 * news list gets bottom padding equal to that area's measured height plus 16 dp, so its last rows
 * are not hidden behind it. The empty-state click reuses onRefresh, while the error click goes to
 * onRetry.
 */
package com.jalveno.app.ui.feature.explore.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.explore.news.NewsList
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.filters.FilterButton
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.news.R
import com.jalveno.app.ui.feature.explore.news.ui.FiltersState
import com.jalveno.app.ui.feature.explore.news.ui.NewsViewState
import theme.AppTheme

/**
 * The opt-in covers testTagsAsResourceId, an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun News(
    state: NewsViewState,
    onBackClick: () -> Unit,
    onBookmarksClick: () -> Unit,
    onItemClick: (NewsItemState) -> Unit,
    onBookmarkClick: (NewsItemState) -> Unit,
    onShareClick: (NewsItemState) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onSignIn: () -> Unit,
    onFilterClick: () -> Unit,
    onScrolledToTop: () -> Unit
) {
    // Setting testTagsAsResourceId exposes the test tags below this column as resource ids, so UI
    // automation tools outside Compose can find them.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .background(AppTheme.colors.background)
    ) {
        // The back icon calls onBackClick, and the title is a string resource converted to a
        // spannable string.
        TopNav(
            navigationIcon = { Back(onBackClick) },
            middleContent = MiddleContent.Title(R.string.news_title.spannableString),
            actions = {
                if (state.isAuthorized) {
                    // For a guest, the bookmarks entry is hidden entirely
                    // rather than disabled.
                    IconButton(R.drawable.ic_bookmarks, onClick = onBookmarksClick)
                }
            }
        )
        // The first lambda is the bottom content; the second receives its measurement as scaffold,
        // whose pixel height is converted to dp, so a 48 dp bottom area gives the list 64 dp of
        // bottom padding.
        ScaffoldLayout(
            Modifier.fillMaxSize(),
            {
                when (state.filtersState) {
                    is FiltersState.Shown -> {
                        // The button is centred across the full width, with 16 dp of smartPadding
                        // vertically and horizontally.
                        Box(
                            modifier = Modifier
                                .smartPadding(vertical = 16.dp, horizontal = 16.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shown carries the text of the button (with the count of active filters).
                            FilterButton(state.filtersState.text, onClick = onFilterClick)
                        }
                    }
                    is FiltersState.Hidden -> {
                        // With filters hidden, the list padding becomes 16 dp plus whatever height
                        // this spacer measures.
                        Spacer(Modifier.smartPadding())
                    }
                }
            }
        ) { scaffold ->
            NewsList(
                state.listState,
                true,
                Modifier,
                // Keeps the last items above the bottom content of the scaffold.
                PaddingValues(bottom = 16.dp + with(LocalDensity.current) { scaffold.height.toDp() }),
                onNewsClick = onItemClick,
                onBookmarkClick = onBookmarkClick,
                onShareClick = onShareClick,
                onRefresh = onRefresh,
                onErrorClick = onRetry,
                onEmptyClick = onRefresh,
                onLoadMore = onLoadMore,
                onAuthClick = onSignIn,
                onScrollToTopFinished = onScrolledToTop
            )
        }
    }
}
