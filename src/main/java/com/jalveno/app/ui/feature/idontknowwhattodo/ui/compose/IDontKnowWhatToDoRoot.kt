/*
 * Connects the guide's view model to its composable screen. It gets the view model from a factory
 * built with the current environment scope, reads the step state, and passes the back and
 * learn-more callbacks to the UI.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.idontknowwhattodo.ui.IDontKnowWhatToDoViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun IDontKnowWhatToDoRoot(
    model: IDontKnowWhatToDoViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, IDontKnowWhatToDoViewModel::class.java)
    )
) {
    // collectAsState recomposes this function whenever the flow emits a new step state.
    val stepState = model.stepStateFlow.collectAsState()
    // The handler is always enabled, so system back calls onBack, the same as the on-screen back
    // action.
    BackHandler(true, model::onBack)
    IDontKnowWhatToDo(
        stepState.value,
        onBack = model::onBack,
        onLearnMore = model::onLearnMore
    )
}
