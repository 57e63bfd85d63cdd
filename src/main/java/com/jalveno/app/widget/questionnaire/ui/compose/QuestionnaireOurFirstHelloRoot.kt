/*
 * Hosts a questionnaire widget in Compose: the view model comes from a factory built with the
 * environment scope, and its clicks and errors are wired to a stateless widget. The model's event
 * flow is collected while the screen is started. Only error results reach the caller, together
 * with a retry callback. The widget is always rendered in its data state.
 */
package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireOurFirstHelloViewModel
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireOurFirstHelloViewModelImpl
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Composable
internal fun QuestionnaireOurFirstHelloRoot(
    modifier: Modifier = Modifier,
    resource: TextResource,
    model: QuestionnaireOurFirstHelloViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, QuestionnaireOurFirstHelloViewModelImpl::class.java)
    ),
    onError: (SurveyResult.Error, () -> Unit) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val events = model.events
    val minActiveState = Lifecycle.State.STARTED

    // Keyed on onError and model, so a new collector is built when either changes; results that
    // are not errors are dropped.
    val errorCollector = remember(onError, model) {
        FlowCollector<SurveyResult> { error ->
            if (error is SurveyResult.Error) onError(error) {
                // The retry action handed to onError calls the same model handler as the widget's
                // button.
                model.onClickWidget()
            }
        }
    }

    // Collects survey errors only while the lifecycle is at least STARTED
    val loadInitialObserver: suspend CoroutineScope.() -> Unit =
        remember(lifecycleOwner, events, minActiveState, errorCollector) {
            {
                // Launched in the effect's scope, so collection ends when this composable
                // leaves composition.
                launch {
                    // When the lifecycle drops below STARTED, flowWithLifecycle cancels
                    // collection, and it collects anew on return.
                    events.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(errorCollector)
                }
            }
        }

    // Keyed only on Unit, so the effect starts once per entry into composition and runs the block
    // remembered at that moment.
    LaunchedEffect(Unit, loadInitialObserver)

    QuestionnaireOurFirstHello(
        resource = resource,
        state = QuestionnaireViewState.Data,
        modifier = modifier,
        onIconClick = model::onClickClose,
        onButtonClick = model::onClickWidget
    )
}
