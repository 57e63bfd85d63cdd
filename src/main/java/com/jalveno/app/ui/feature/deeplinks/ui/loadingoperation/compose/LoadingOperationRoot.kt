/*
 * Connects the ViewModel to the composable. Unless a model is passed in, one is built by a factory
 * using the current `envScopeLocal` value. Its state flow is collected as Compose state, and back
 * presses go to `model.onBack`.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.LoadingOperationViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun LoadingOperationRoot(
    model: LoadingOperationViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, LoadingOperationViewModel::class.java)
    ),
) {
    // Each new state value recomposes LoadingOperation.
    val state = model.state.collectAsState()
    LoadingOperation(
        state = state.value,
        onBack = { model.onBack() }
    )
}
