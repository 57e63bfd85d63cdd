/*
 * Connects AppearanceChoiceViewModel to the AppearanceChoice screen. It gets the model from a
 * factory built on envScopeLocal, collects its uiState, and sends back actions to goBack and radio
 * taps to changeAppearance.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.compose.BackHandler
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.appearancechoice.ui.AppearanceChoiceViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun AppearanceChoiceRoot(
    model: AppearanceChoiceViewModel = viewModel(
        factory = createViewModelFactory(
            envScopeLocal.current,
            AppearanceChoiceViewModel::class.java
        )
    )
) {
    // The screen recomposes each time uiState emits.
    val state = model.uiState.collectAsState()
    // Always enabled, so system back presses go through goBack, just like the top-bar back button.
    BackHandler(true, model::goBack)
    AppearanceChoice(
        state = state.value,
        onBack = model::goBack,
        onChange = model::changeAppearance
    )
}
