package com.jalveno.app.widget.news.coin.ui.compose

import a1.background
import a3.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.NewsList
import com.jalveno.app.compose.feature.explore.news.previewData
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewState
import g4.g0_2
import g4.semantics
import app.theme.ScreenPaddingLocal
import app.theme.ThemeAccessors
import w4.dp

/**
 * NewsList's reload and refresh actions both call onRefresh. Every other callback is passed
 * through unchanged.
 */
@Composable
fun NewsCoin(
    state: NewsCoinViewState,

    modifier: Modifier = Modifier,

    onNewsItemClick: (NewsItemState) -> Unit,
    onNewsItemSave: (NewsItemState) -> Unit,
    onNewsItemShare: (NewsItemState) -> Unit,

    onRefresh: () -> Unit,
    onRetry: () -> Unit,

    onBack: () -> Unit,
    onLoadMore: () -> Unit,
    onClose: () -> Unit,
) {
    // topBar is left empty, so this screen shows no top bar.
    ScaffoldLayout(
        modifier = modifier
            .semantics { g0_2.a(this, true) }
            .background(ThemeAccessors.colors.background),
        topBar = { },
        content = { scaffoldPadding ->
            NewsList(
                state = state.newsManager,
                true,
                padding = paddingWithDimensions(
                    ScreenPaddingLocal.current,
                    bottom = 16.dp + with(LocalDensity.current) {
                        // scaffoldPadding.value is read as pixels and turned into dp with the
                        // current density, then added to 16dp so the last item clears the
                        // scaffold's bottom inset. At density 2, 48 px becomes 24dp, giving a
                        // bottom padding of 40dp.
                        scaffoldPadding.value.toDp()
                    }
                ),

                onNewsItemClick = onNewsItemClick,
                onNewsItemSave = onNewsItemSave,
                onNewsItemShare = onNewsItemShare,

                onRefresh = onRefresh,
                onRetry = onRetry,
                onReload = onRefresh,

                onBack = onBack,
                onLoadMore = onLoadMore,
                onClose = onClose,
            )
        }
    )
}

/**
 * The starting state is filled from previewData() rather than an empty news list.
 */
fun createInitialState() = NewsCoinViewState(newsManager = previewData())
