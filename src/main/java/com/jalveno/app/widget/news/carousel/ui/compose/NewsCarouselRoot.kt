/*
 * Connects the news carousel UI to its view model. The root composable gets a model: a mock in
 * inspection mode, otherwise one built by a factory from the environment scope. It then collects
 * the model's state flow and passes that state, along with the model's handlers, to NewsCarousel.
 * Title and item clicks are wrapped so that a debug build replaces them with no-ops.
 */
package com.jalveno.app.widget.news.carousel.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewModel
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewModelImpl
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewState
import com.jalveno.app.widget.news.carousel.utils.isDebugBuild
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun NewsCarouselRoot(
    modifier: Modifier = Modifier,
    // Previews get a mock model instead of the DI-backed one.
    model: NewsCarouselViewModel = if (LocalInspectionMode.current) {
        mockViewModel()
    } else {
        viewModel<NewsCarouselViewModel>(
            factory = createViewModelFactory(envScopeLocal.current, NewsCarouselViewModelImpl::class.java),
        )
    },
) {
    // Collecting the flow here recomposes the carousel each time the model emits a new view state.
    val state = model.state.collectAsState().value
    // Remembered without keys, so the handler is chosen once and keeps the model it captured
    // first; with isDebugBuild() false, clicks reach the model.
    val onClickTitle: () -> Unit = remember {
        if (isDebugBuild()) ({}) else model::onClickTitle
    }
    val onClickItem: (NewsItemState) -> Unit = remember {
        // The same choice is made for item clicks; the debug no-op lambda ignores its item
        // argument.
        if (isDebugBuild()) ({ _: NewsItemState -> }) else model::onClickItem
    }
    NewsCarousel(
        state = state,
        modifier = modifier,
        onClickTitle = onClickTitle,
        onShowMore = model::onShowMore,
        onClickItem = onClickItem,
        onBookmark = model::onBookmark,
        onShare = model::onShare,
        onRetry = model::onRetry,
    )
}

@Composable
private fun mockViewModel() = object : NewsCarouselViewModel() {

    // Fixed at EmptyAndLoading, so previews render only that state, while every handler below does
    // nothing.
    override val state: MutableStateFlow<NewsCarouselViewState> =
        MutableStateFlow(NewsCarouselViewState.EmptyAndLoading)

    override fun onBookmark(state: NewsItemState) = Unit
    override fun onClickItem(state: NewsItemState) = Unit
    override fun onClickTitle() = Unit
    override fun onRetry() = Unit
    override fun onShare(state: NewsItemState) = Unit
    override fun onShowMore() = Unit

}
