/*
 * Declares the sign-up page's contract: a state flow plus one method per action, with an e-mail
 * field but, unlike log-in, no password.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The sign-up page of the auth screen.
 */
abstract class SignUpViewModel : ViewModel() {
    abstract val state: StateFlow<SignUpViewState>
    abstract fun onEmailChanged(value: String)
    abstract fun clearEmail()
    abstract fun setCanSend(canSend: Boolean)
    abstract fun signUp()
    abstract fun onGoogleSignUp()
    abstract fun onOpenTermsOfUse()
    abstract fun onOpenPrivacyPolicy()
    abstract fun onOpenKycAmlPolicy()
}
