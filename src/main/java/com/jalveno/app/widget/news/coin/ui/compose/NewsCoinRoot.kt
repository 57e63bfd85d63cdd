/*
 * Renders a news widget from a view model chosen by context. In inspection mode a mock with a
 * fixed state and no-op handlers is used. Otherwise the model comes from a scoped factory that
 * binds the widget params into it. The root collects the model's state, forwards start, pause and
 * stop lifecycle events to it, and hands the state and the model's handlers to NewsCoinContent.
 */
package com.jalveno.app.widget.news.coin.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.OnLifecycleEvent
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewModel
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewModelImpl
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun NewsCoinRoot(
    modifier: Modifier = Modifier,
    params: NewsCoinWidgetParams,
    model: NewsCoinViewModel = if (LocalInspectionMode.current) {
        // The mock skips the scoped factory.
        mockViewModel()
    } else {
        createViewModel(params)
    }
) {
    // Each new value from uiState triggers recomposition with the latest state.
    val state by model.uiState.collectAsState()
    // Only start, pause and stop reach the model; resume and the other events are ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> model.onStart()
            Lifecycle.Event.ON_PAUSE -> model.onPause()
            Lifecycle.Event.ON_STOP -> model.onStop()
            else -> Unit
        }
    }

    // Arguments are positional, so this order must match NewsCoinContent's parameter order.
    NewsCoinContent(
        state,
        modifier,
        model::onClickItem,
        model::onBookmark,
        model::onShare,
        model::onRefresh,
        model::onRetry,
        model::onLoadMore,
        model::onStartAuth,
        model::onScrolledToTop
    )
}

@Composable
private fun createViewModel(
    params: NewsCoinWidgetParams
): NewsCoinViewModel {
    // The scope name comes from the composition local that wraps this widget.
    val scopeName = envScopeLocal.current
    // viewModel returns an existing instance for the same owner and key, so the factory and its
    // params binding run only on first creation.
    return viewModel(
        factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            NewsCoinViewModelImpl::class.java
        ) {
            // Binds the widget params into the view model's scope
            bind(NewsCoinWidgetParams::class.java).toInstance(params)
        }
    )
}

//region Mocks
@Composable
private fun mockViewModel(): NewsCoinViewModel {
    // Every handler does nothing.
    return object : NewsCoinViewModel() {
        override val uiState: StateFlow<NewsCoinViewState> =
            MutableStateFlow(
                createInitialState()
            )
        override fun onBookmark(articleState: NewsItemState) {}
        override fun onClickItem(articleState: NewsItemState) {}
        override fun onLoadMore() {}
        override fun onRefresh() {}
        override fun onRetry() {}
        override fun onScrolledToTop() {}
        override fun onShare(articleState: NewsItemState) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onPause() {}
        override fun onStartAuth() {}
    }
}
//endregion
