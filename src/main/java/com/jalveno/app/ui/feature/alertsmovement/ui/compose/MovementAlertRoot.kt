/*
 * Hosts the movement alert screen. It collects the view model's state flow into Compose state and
 * passes it to MovementAlert. Every user action goes through one callbacks object that forwards to
 * the view model, and system back presses take the same route to navigateBack.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertCallbacks
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun MovementAlertRoot(
    model: MovementAlertViewModel = viewModel(
        factory = createViewModelFactory("ENV_SCOPE", MovementAlertViewModel::class.java)
    )
) {
    // collectAsState recomposes on each new emission, and state always holds the latest value.
    val state by model.viewStateFlow.collectAsState()

    // remember has no keys, so one callbacks instance survives recomposition and it keeps the
    // model it first captured.
    val callbacks = remember {
        object : MovementAlertCallbacks {
            override fun onBackClick() {
                model.navigateBack()
            }

            override fun onTryAgainClick() {
                model.onTryAgainClick()
            }

            override fun onSaveClick() {
                model.onSaveClick()
            }

            override fun onPercentClick() {
                model.onPercentClick()
            }

            override fun onFrequencyClick() {
                model.onFrequencyClick()
            }

            override fun onNotifyToggleClick() {
                model.toggleAlertEnabled()
            }
        }
    }

    // The system back press and the on-screen back button both end in navigateBack.
    BackHandler(enabled = true, onBack = callbacks::onBackClick)

    MovementAlert(
        state = state,
        callbacks = callbacks,
    )
}
