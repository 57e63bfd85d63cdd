/*
 * Declares the log-in page's contract: one state flow for the view and one method per input or
 * tap, implemented elsewhere.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The log-in page of the auth screen.
 */
abstract class LogInViewModel : ViewModel() {
    /**
     * The only output; the page reads everything it draws from this flow.
     */
    abstract val uiState: StateFlow<LogInViewState>
    abstract fun onEmailChanged(email: String)
    abstract fun onPasswordChanged(password: String)
    abstract fun clearEmail()
    abstract fun login()
    abstract fun onForgotPassword()
    abstract fun onGoogleLogin()
    abstract fun onOpenTermsOfUse()
    abstract fun onOpenPrivacyPolicy()
    abstract fun onOpenKycAmlPolicy()
}
