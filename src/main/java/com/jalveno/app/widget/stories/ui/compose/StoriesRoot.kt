/*
 * Connects a StoriesViewModel to the Stories composable. It collects the model's uiState as
 * Compose state, so each new StoriesViewState recomposes Stories. It also hands the model's
 * onShowDeeplink, onStoryLoadFailed and onStoryLoaded methods down as callbacks.
 */
package com.jalveno.app.widget.stories.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.stories.ui.StoriesViewModel
import com.jalveno.app.widget.stories.ui.StoriesViewModelImpl
import com.jalveno.app.widget.stories.ui.StoriesViewState
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * In inspection mode the default model is StoriesViewModel.createMock(), so a preview never builds
 * the factory from envScopeLocal. Otherwise viewModel() creates or reuses a StoriesViewModelImpl.
 */
@Composable
internal fun StoriesRoot(
    modifier: Modifier = Modifier,
    model: StoriesViewModel =
        if (LocalInspectionMode.current) provideStoriesViewModel() else
            viewModel(
                factory = createViewModelFactory(
                    envScopeLocal.current,
                    StoriesViewModelImpl::class.java
                )
            )
) {
    // collectAsState subscribes to uiState while this composable stays in composition, and the by
    // delegate reads its current value, so each emitted state triggers recomposition.
    val state: StoriesViewState by model.uiState.collectAsState()

    // Arguments are positional, so their order must follow the Stories parameters: modifier,
    // state, then the three callbacks.
    Stories(
        modifier,
        state,
        model::onShowDeeplink,
        model::onStoryLoadFailed,
        model::onStoryLoaded
    )
}

@Composable
private fun provideStoriesViewModel(): StoriesViewModel {
    return StoriesViewModel.createMock()
}
