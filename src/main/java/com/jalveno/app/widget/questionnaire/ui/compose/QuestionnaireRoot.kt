/*
 * Hosts the questionnaire widget: it obtains a view model, turns the model's state flow into
 * Compose state for Questionnaire, and routes close and widget clicks back to the model. One-off
 * events from the model are collected separately, and only errors reach the caller's onError. In
 * inspection mode a stub model with a fixed state and no events replaces the real one.
 */
package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewModel
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewModelImpl
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
internal fun QuestionnaireRoot(
    modifier: Modifier = Modifier,
    model: QuestionnaireViewModel = envScopeLocal.current.let { scope ->
        when {
            // In inspection mode the factory is never created, though the environment scope is
            // still read before this choice.
            LocalInspectionMode.current -> mockViewModel()
            else -> viewModel<QuestionnaireViewModel>(
                factory = createViewModelFactory(scope, QuestionnaireViewModelImpl::class.java)
            )
        }
    },
    onError: (error: SurveyResult.Error, dismiss: () -> Unit) -> Unit,
) {
    // Starts from the flow's current value and recomposes on every new emission.
    val state by model.state.collectAsState()

    // Process single events
    val events = model.events
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so it starts once on entering composition and keeps the onError and model
    // captured then, and recomposition does not restart it.
    LaunchedEffect(Unit) {
        // Collection runs in this effect's scope, and flowWithLifecycle pauses it while
        // the lifecycle is below STARTED. The dismiss callback handed to onError calls
        // onClickWidget.
        launch {
            // Events other than SurveyResult.Error are collected and dropped.
            events
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { if (it is SurveyResult.Error) onError(it) { model.onClickWidget() } }
        }
    }

    Questionnaire(
        state = state,
        modifier = modifier,
        onClose = model::onClickClose,
        onClick = model::onClickWidget,
    )
}

@Composable
@NonRestartableComposable
private fun mockViewModel() = object : QuestionnaireViewModel() {
    // Fixed at Data, and nothing changes it.
    override val state = MutableStateFlow<QuestionnaireViewState>(QuestionnaireViewState.Data)
    // Never emits, so onError is not called in inspection mode.
    override val events = MutableSharedFlow<SurveyResult>()

    // Clicks do nothing in the stub.
    override fun onClickClose() = Unit
    override fun onClickWidget() = Unit
}
