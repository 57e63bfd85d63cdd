/*
 * Connects the login view model to the LogIn composable by collecting the model's state, so each
 * new value recomposes the screen, and by building the callbacks from the model's methods.
 */
package com.jalveno.app.ui.feature.auth.ui.login.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AgreementsCallbacks
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsCallbacks
import com.jalveno.app.ui.feature.auth.ui.login.LogInViewModel

@Composable
fun LogInRoot(model: LogInViewModel) {

    // Called without an initial value, collectAsState uses the state flow's current value, so the
    // screen draws at once.
    val viewState by model.uiState.collectAsState()

    // Without keys, remember keeps the first callbacks for this composition, so a different model
    // passed later still receives calls on the first.
    val callbacks = remember {
        LogInCallbacks(
            onEmailChange = model::onEmailChanged,
            onClearEmail = model::clearEmail,
            onPasswordChange = model::onPasswordChanged,
            onForgotPassword = model::onForgotPassword,
            onContinue = model::login,
            authViaSocialsCallbacks = AuthViaSocialsCallbacks(
                model::onGoogleLogin,
            ),
            agreementsCallbacks = AgreementsCallbacks(
                model::onOpenTermsOfUse,
                model::onOpenPrivacyPolicy,
                model::onOpenKycAmlPolicy,
            ),
        )
    }

    LogIn(viewState, callbacks)
}
