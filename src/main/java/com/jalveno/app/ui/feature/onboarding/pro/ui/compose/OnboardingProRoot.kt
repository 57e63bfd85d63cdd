/*
 * Wires the pro onboarding screen to its ProViewModel. It gets the model through a factory built
 * from the current envScopeLocal value, collects the model's state flow, and passes that state
 * plus the model's handlers to OnboardingPro.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.onboarding.pro.ui.ProViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun OnboardingProRoot(
    model: ProViewModel = viewModel<ProViewModel>(
        factory = createViewModelFactory(envScopeLocal.current, ProViewModel::class.java)
    )
) {
    // System back calls the same onBack handler as the on-screen back action, so both paths act
    // the same.
    BackHandler(
        enabled = true,
        onBack = model::onBack
    )
    val state by model.stateFlow.collectAsState()
    OnboardingPro(
        state = state,
        navigateBack = model::onBack,
        skipOnboarding = model::onSkip,
        updateCurrentPage = model::onPageChanged,
        onActionClicked = model::onPrimaryActionClick,
        onSignUpClicked = model::onSignUpOrLogIn
    )
}
