/*
 * Hosts the start-journey onboarding screen in Compose. It gets a StartJourneyViewModel through a
 * factory built from envScopeLocal.current and collects its state into OnboardingStartJourney.
 * Each UI callback is mapped onto a view-model method.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.onboarding.startjourney.ui.StartJourneyViewModel
import com.jalveno.app.ui.feature.onboarding.startjourney.ui.StartJourneyViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun OnboardingStartJourneyRoot(
    model: StartJourneyViewModel = viewModel(
        factory = createViewModelFactory(
            envScopeLocal.current,
            StartJourneyViewModel::class.java,
        )
    ),
) {
    val viewState = model.state.collectAsState()

    // Because this is enabled unconditionally, every system back press goes to onBackClick while
    // this composable is in composition.
    BackHandler(enabled = true, model::onBackClick)

    OnboardingStartJourney(
        state = viewState.unwrapViewState(),
        onTextButtonClick = { model.onSkipClick() },
        onIHaveCryptoClick = { model.onHaveCryptoClick() },
        onIDontHaveCryptoClick = { model.onDontHaveCryptoClick() },
        onPrimaryButtonClick = model::onContinueClick,
        onSecondaryButtonClick = { model.onSignUpClick() },
    )
}

/**
 * Reading value during composition subscribes the caller, so each new emitted state recomposes the
 * screen.
 */
private fun State<StartJourneyViewState>.unwrapViewState(): StartJourneyViewState = value
