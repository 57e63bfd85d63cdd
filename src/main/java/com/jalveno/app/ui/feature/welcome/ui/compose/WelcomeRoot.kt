/*
 * Connects the welcome view model to the Welcome composable. It obtains the view model through a
 * factory built from envScopeLocal, collects its state, and passes that state down with the
 * model's handlers for each user action. Every new state value recomposes Welcome.
 */
package com.jalveno.app.ui.feature.welcome.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.welcome.ui.WelcomeViewModel
import com.jalveno.app.ui.feature.welcome.ui.WelcomeViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun WelcomeRoot(
    model: WelcomeViewModel = viewModel(
        factory = createViewModelFactory(
            envScopeLocal.current,
            WelcomeViewModel::class.java,
        ),
    ),
) {
    // collectAsState without an initial value reads the current value of a StateFlow, so the first
    // frame already has real state.
    val state: WelcomeViewState by model.viewState.collectAsState()

    Welcome(
        state,
        model::onClose,
        model::onGetStartedClick,
        model::onSignUpClick,
        model::onPrivacyClick,
        model::onTermsClick,
        model::onAboutClick,
    )
}
