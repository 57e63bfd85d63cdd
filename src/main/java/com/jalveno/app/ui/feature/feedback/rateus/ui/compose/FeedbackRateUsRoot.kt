/*
 * Wires the rate-us view model to its screen: a factory scoped by envScopeLocal creates the model,
 * uiState is collected as Compose state, and model methods become the screen's callbacks.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.feedback.rateus.ui.FeedbackRateUsViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun FeedbackRateUsRoot(
    model: FeedbackRateUsViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, FeedbackRateUsViewModel::class.java)
    ),
) {
    val uiState by model.uiState.collectAsState()
    // Back presses always go to onBack, the same handler the screen receives.
    BackHandler(
        enabled = true,
        onBack = model::onBack
    )

    FeedbackRateUs(
        uiState,
        model::openPlayStore,
        model::dismissRateUs,
        model::onBack,
    )
}
