/*
 * Binds the sign-up screen to SignUpViewModel: its state comes from the model's state flow, and
 * each callback passed to SignUp is a reference to a model method.
 */
package com.jalveno.app.ui.feature.auth.ui.signup.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AgreementsCallbacks
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsCallbacks
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpViewModel

@Composable
internal fun SignUpRoot(
    model: SignUpViewModel,
) {
    // collectAsState re-reads model.state on each emission, so SignUp recomposes with the latest
    // value.
    SignUp(
        state = model.state.collectAsState().value,
        callbacks = remember {
            // Held by remember with no keys, so one callbacks instance lasts across recompositions
            // and stays bound to the model seen on first composition.
            SignUpCallbacks(
                onEmailChange = model::onEmailChanged,
                onClearEmail = model::clearEmail,
                onCanSendUpdatesChange = model::setCanSend,
                onContinue = model::signUp,
                authViaSocialsCallbacks = AuthViaSocialsCallbacks(
                    onGoogleContinue = model::onGoogleSignUp,
                ),
                agreementsCallbacks = AgreementsCallbacks(
                    onOpenTermsOfUse = model::onOpenTermsOfUse,
                    onOpenPrivacyPolicy = model::onOpenPrivacyPolicy,
                    onOpenKycAmlPolicy = model::onOpenKycAmlPolicy,
                ),
            )
        },
    )
}
