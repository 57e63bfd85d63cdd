/*
 * Resolves a feedback tags view model, renders its view state through FeedbackTags and reports its
 * state flow to the caller. Outside inspection mode the view model comes from a factory that runs
 * inside the environment scope taken from envScopeLocal, and it receives this widget's params. In
 * inspection mode a fixed mock takes its place. Tag clicks go to model.onTagClicked, and each new
 * state value reaches onStateChanged through a keyed effect.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewModel
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewModelImpl
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FeedbackTagsRoot(
    params: FeedbackTagsWidgetParams,
    modifier: Modifier = Modifier,
    model: FeedbackTagsViewModel = envScopeLocal.current.let { scope ->
        // Previews get a static mock instead of the DI-backed view model
        when {
            !LocalInspectionMode.current -> viewModel(
                factory = createViewModelFactoryWithInit(
                    scope,
                    "tmpViewModelScope",
                    FeedbackTagsViewModelImpl::class.java,
                ) {
                    // The params are bound only when the factory runs. viewModel() reuses an
                    // existing instance for the same owner, so later params values do not reach an
                    // already created view model.
                    bind(FeedbackTagsWidgetParams::class.java).toInstance(params)
                }
            )

            else -> mockViewModel()
        }
    },
    onStateChanged: (FeedbackTagsState) -> Unit,
) {
    val viewState by model.viewState.collectAsState()
    val state by model.state.collectAsState()
    // Keyed on state, the effect restarts only when a value arrives that is not equal to the
    // previous one. The caller therefore gets the initial state once, then each distinct change.
    LaunchedEffect(state) {
        onStateChanged(state)
    }
    FeedbackTags(
        state = viewState,
        modifier = modifier,
        onClick = model::onTagClicked
    )
}

@Composable
private fun mockViewModel() = object : FeedbackTagsViewModel() {

    // onTagClicked is a no-op, so the preview keeps showing sampleState() unchanged.
    private val viewStateFlow = MutableStateFlow(sampleState())

    override val viewState: StateFlow<FeedbackTagsViewState> = viewStateFlow

    // The preview starts with no chosen tags and marks the input as valid.
    private val stateFlow = MutableStateFlow(
        FeedbackTagsState(
            chosenTags = persistentListOf(),
            isInputValid = true,
        )
    )

    override val state: StateFlow<FeedbackTagsState> = stateFlow

    override fun onTagClicked(tagState: FeedbackTagState) = Unit
}
