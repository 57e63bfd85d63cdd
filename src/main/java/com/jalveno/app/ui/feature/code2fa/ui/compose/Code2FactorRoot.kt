/*
 * Shows the two-factor code screen: it gets a Code2FactorViewModel from a factory scoped by
 * "ENV_SCOPE", collects its UI state, and passes that state to Code2Factor. User actions arrive
 * through one callbacks object that forwards each event to the matching view-model method. System
 * back presses go through the same path as the on-screen back button.
 */
package com.jalveno.app.ui.feature.code2fa.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorCallbacks
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun Code2FactorRoot(
    isFullScreen: Boolean,
    focusRequester: FocusRequester = remember { FocusRequester() },
    model: Code2FactorViewModel = viewModel(
        factory = createViewModelFactory("ENV_SCOPE", Code2FactorViewModel::class.java)
    )
) {
    val viewState by model.getUiState().collectAsState()
    // With no keys, remember builds this object once per composition, so Code2Factor gets the same
    // callbacks instance on every recomposition; it keeps the model from first composition.
    val callbacks = remember {
        object : Code2FactorCallbacks {
            override fun onBackClick() {
                model.onBackPressed()
            }

            override fun onNextClick() {
                model.submitCode()
            }

            override fun onCodeFocusChanged(isFocused: Boolean) {
                model.onFocusChanged(isFocused)
            }

            override fun onCodeCleared() {
                model.clearCode()
            }

            override fun onCodeChanged(value: String) {
                model.onCodeChanged(value)
            }
        }
    }
    // Enabled is fixed at true, so while this is composed every system back press calls
    // model.onBackPressed instead of the default back handling.
    BackHandler(true, callbacks::onBackClick)
    Code2Factor(
        isBottomNavVisible = !isFullScreen,
        focusRequester = focusRequester,
        state = viewState,
        callbacks = callbacks,
    )
}
