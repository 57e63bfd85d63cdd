/*
 * Renders the news carousel from a NewsCarouselViewState, choosing its body by the state's subtype
 * under a shared clickable title. The loading, error and data bodies share the 16dp side inset,
 * and both LazyRow bodies share the 12dp gap and the 280dp item width, so switching between them
 * keeps the layout steady. Every user action is only forwarded to the caller's lambdas; item
 * callbacks receive the tapped NewsItemState, and the function holds no state of its own.
 */
package com.jalveno.app.widget.news.carousel.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.feature.explore.news.NewsItem
import com.jalveno.app.compose.feature.explore.news.NewsItemSkeleton
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.widget.news.carousel.R
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewState
import theme.AppTheme

/**
 * The news block on Explore: a title that opens the news list, then a row of the latest news
 * (skeletons while loading, an error with retry) and a "show more" link. None shows nothing.
 */
@Composable
internal fun NewsCarousel(
    state: NewsCarouselViewState,
    modifier: Modifier = Modifier,
    onClickTitle: () -> Unit,
    onShowMore: () -> Unit,
    onClickItem: (NewsItemState) -> Unit,
    onBookmark: (NewsItemState) -> Unit,
    onShare: (NewsItemState) -> Unit,
    onRetry: () -> Unit,
) {
    // Returning here skips the whole Column, so None leaves no title or empty space.
    if (state is NewsCarouselViewState.None) return
    Column(modifier = modifier) {
        // clickable comes before padding, so the padded area is part of the touch target.
        Text(
            text = stringResource(R.string.jalveno_app_widget_news_carousel_title),
            modifier = Modifier.clickable(onClick = onClickTitle).padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        when (state) {
            is NewsCarouselViewState.EmptyAndLoading -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Exactly two skeletons, sized like real items (280dp wide), so the row does not
                // jump when data arrives.
                items(2) { NewsItemSkeleton(modifier = Modifier.width(280.dp), posterHeight = 140.dp) }
            }

            is NewsCarouselViewState.EmptyAndError -> ActionNotification(
                iconRes = state.imageId,
                text = asString(state.message),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                buttonText = stringResource(R.string.jalveno_app_widget_news_carousel_retry),
                onButtonClick = onRetry,
            )

            is NewsCarouselViewState.Data -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are keyed by news id so each keeps its place and state across updates;
                // LazyRow requires the keys to be unique, so a repeated id fails at run time.
                items(state.news, key = { it.id }) { item ->
                    NewsItem(
                        state = item,
                        isToggleable = true,
                        modifier = Modifier.width(280.dp),
                        titleMaxLines = 2,
                        descriptionMaxLines = 2,
                        onItemClick = onClickItem,
                        onBookmarkClick = onBookmark,
                        onActionClick = onShare,
                    )
                }
                // The show-more button is the row's last item, reached after scrolling past every
                // article.
                item {
                    TextButtonL(text = stringResource(R.string.jalveno_app_widget_news_carousel_show_more), onClick = onShowMore)
                }
            }

            // Never reached because of the early return above; the branch only makes the when
            // cover every subtype.
            NewsCarouselViewState.None -> Unit
        }
    }
}
