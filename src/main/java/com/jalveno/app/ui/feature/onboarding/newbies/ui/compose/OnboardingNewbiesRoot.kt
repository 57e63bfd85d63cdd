package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.getEnvScopeLocal
import com.jalveno.app.ui.feature.onboarding.newbies.ui.NewbieViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun OnboardingNewbiesRoot(
    model: NewbieViewModel = viewModel(
        factory = createViewModelFactory(
            getEnvScopeLocal().current,
            NewbieViewModel::class.java,
        ),
    ),
) {
    val state by model.state.collectAsState()

    // System back is always intercepted and sent to the same navigateBack as the on-screen back
    // control, so the view model, not the default behaviour, decides whether the screen is left.
    BackHandler(enabled = true, onBack = model::navigateBack)

    OnboardingNewbie(
        state = state,
        onBackClick = model::navigateBack,
        onSkipClick = model::onSkipClick,
        onPageChanged = model::onPageSelected,
        onWalletPromoteClick = model::openWalletLink,
        onPrimaryClick = model::onNextPage,
        onSecondaryClick = model::onSignUpClick,
    )
}
