/*
 * Drives the login screen. It keeps one MutableStateFlow of LogInViewState and exposes it
 * read-only as uiState. User callbacks write typed text into it and recompute the continue button
 * through ValidationInteractor. Login requests go to loginFeature, and their outcome comes back
 * only through two collectors started in init. The loginFeature.state collector locks the form
 * while loading. The loginFeature.events collector unlocks it on errors and either marks the
 * fields or sends a one-off LogInUiEvent (2FA screen, error text) through uiEventsProvider.
 * Navigation actions are also sent as LogInUiEvents from viewModelScope coroutines.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.login.entity.InvalidUserOrPasswordException
import com.jalveno.app.sdk.api.auth.login.entity.ValidationException
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.domain.ValidationInteractor
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject

class LogInViewModelImpl @Inject constructor(
    private val params: LogInScreenParams,
    private val loginFeature: AuthLoginFeature,
    private val validationInteractor: ValidationInteractor,
    private val uiEventsProvider: LogInUiEventsProvider,
    private val signUpFeature: AuthSignUpFeature,
    private val resourceReader: ResourceReader,
) : LogInViewModel() {

    /**
     * Declared above the init block on purpose: property initializers and init run in declaration
     * order, so the collectors launched in init always find this flow already built.
     */
    private val state = MutableStateFlow(createInitialState())

    /**
     * Upcast only, so the UI can read but not write; every change goes through state.update in
     * this class.
     */
    override val uiState: StateFlow<LogInViewState> = state

    /**
     * Both collectors run in viewModelScope until the view model is cleared, so form locking and
     * error handling follow every login attempt, including Google logins.
     */
    init {
        observeLogInState()
        observeLogInEvents()
    }

    /**
     * Both checks must pass. Because of &&, the password is not checked when the email already
     * fails.
     */
    private fun validateCredentials(email: String, password: String) =
        validationInteractor.isValidEmail(email)
            && validationInteractor.isValidPassword(password)

    /**
     * Both inputs start empty and continue starts DISABLED; only resolveButtonState, called from
     * the edit handlers, can turn it IDLE. The disclaimer flag comes straight from the screen
     * params.
     */
    private fun createInitialState(): LogInViewState {
        return LogInViewState(
            emailState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.email_label.toTextResource(),
            ),
            passwordState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.password_label.toTextResource(),
            ),
            forgotPasswordButtonState = ButtonState.IDLE,
            continueButtonState = ButtonState.DISABLED,
            authViaSocialsState = AuthViaSocialsState(
                emailButtonState = ButtonState.IDLE,
            ),
            showAccessToBenefitsDisclaimer = params.showAccessToBenefitsDisclaimer,
        )
    }

    /**
     * The defaults read the committed state, so a caller passes only the field it is changing.
     * Inside an update lambda the new text is not in state.value yet. For example, onEmailChanged
     * passes the new email explicitly while the password default still reads the stored one. IDLE
     * means the credentials are valid; anything else gives DISABLED.
     */
    private fun resolveButtonState(
        email: String = state.value.emailState.value.stringValue,
        password: String = state.value.passwordState.value.stringValue,
    ): ButtonState {
        val isValidCredentials = validateCredentials(email, password)
        return when {
            isValidCredentials -> ButtonState.IDLE
            else -> ButtonState.DISABLED
        }
    }

    /**
     * Each login error is turned into a form update, a UI event, or both. The success events leave
     * the form as it is, so they need no handling here.
     */
    private fun observeLogInEvents() {
        viewModelScope.launch {
            loginFeature.events.collect { event ->
                when (event) {
                    is LoginEvent.Error -> {
                        // The branches that end in return@collect handle the form themselves. Only
                        // BaseInternalException and unmatched errors fall through to the shared
                        // re-enable block at the end.
                        when (val throwable = event.error) {
                            is Need2FaException -> {
                                // When the error carries Google user data, the 2FA screen retries
                                // the Google login; when it is null, it retries with the typed
                                // email and password.
                                val googleUserData = throwable.googleUserData
                                // Unlocks the form without error marks, and recomputes continue
                                // from the current text so it matches the input.
                                state.update {
                                    it.copy(
                                        emailState = it.emailState.copy(
                                            isEnabled = true,
                                        ),
                                        passwordState = it.passwordState.copy(
                                            isEnabled = true,
                                        ),
                                        forgotPasswordButtonState = ButtonState.IDLE,
                                        continueButtonState = resolveButtonState(),
                                    )
                                }
                                // Sent after the state update, so the form is already unlocked
                                // when the 2FA screen opens.
                                uiEventsProvider.emitEvent(
                                    event = LogInUiEvent.Open2Fa(
                                        params = Code2FaParams(
                                            flow = if (googleUserData != null) {
                                                Code2FaFlow.LoginWithGoogle(
                                                    loginRequest = LoginRequest.GoogleLogin(
                                                        userData = googleUserData
                                                    )
                                                )
                                            } else {
                                                // Read after the update above, which changed only
                                                // the enabled flags, so these are the credentials
                                                // the user submitted.
                                                Code2FaFlow.LoginWithEmailAndPassword(
                                                    loginRequest = LoginRequest.WithEmailAndPassword(
                                                        email = state.value.emailState.value.stringValue,
                                                        password = state.value.passwordState.value.stringValue,
                                                    )
                                                )
                                            },
                                            mode = Code2FaMode.FullScreen,
                                        ),
                                    )
                                )
                                // Ends handling of this event only; the collector keeps receiving
                                // later events.
                                return@collect
                            }

                            is ValidationException -> {
                                // Both fields get error marks, but only the password field gets
                                // the message text. Continue stays DISABLED until an edit handler
                                // clears the errors and recomputes it.
                                state.update {
                                    it.copy(
                                        emailState = it.emailState.copy(
                                            isEnabled = true,
                                            isError = true,
                                        ),
                                        passwordState = it.passwordState.copy(
                                            isEnabled = true,
                                            isError = true,
                                            errorText = R.string.password_validation_error.toTextResource(),
                                        ),
                                        forgotPasswordButtonState = ButtonState.IDLE,
                                        continueButtonState = ButtonState.DISABLED,
                                        authViaSocialsState = AuthViaSocialsState(
                                            emailButtonState = ButtonState.IDLE,
                                        ),
                                    )
                                }
                                return@collect
                            }

                            is InvalidUserOrPasswordException -> {
                                // Same layout as the validation branch, but with the
                                // wrong-credentials message under the password field.
                                state.update {
                                    it.copy(
                                        emailState = it.emailState.copy(
                                            isEnabled = true,
                                            isError = true,
                                        ),
                                        passwordState = it.passwordState.copy(
                                            isEnabled = true,
                                            isError = true,
                                            errorText = R.string.invalid_email_or_password.toTextResource(),
                                        ),
                                        forgotPasswordButtonState = ButtonState.IDLE,
                                        continueButtonState = ButtonState.DISABLED,
                                        authViaSocialsState = AuthViaSocialsState(
                                            emailButtonState = ButtonState.IDLE,
                                        ),
                                    )
                                }
                                return@collect
                            }

                            is CancellationException -> {
                                // java.util.concurrent.CancellationException is also the type
                                // behind coroutine cancellation. A cancelled attempt therefore
                                // just restores the form, with no message and no error marks.
                                state.update {
                                    it.copy(
                                        emailState = it.emailState.copy(
                                            isEnabled = true,
                                        ),
                                        passwordState = it.passwordState.copy(
                                            isEnabled = true,
                                        ),
                                        forgotPasswordButtonState = ButtonState.IDLE,
                                        continueButtonState = resolveButtonState(),
                                        authViaSocialsState = AuthViaSocialsState(
                                            emailButtonState = ButtonState.IDLE,
                                        ),
                                    )
                                }
                                return@collect
                            }

                            is BaseInternalException -> {
                                // The exception carries a text resource rather than a string, so
                                // it is resolved to text here before being sent.
                                val textResource = throwable.textMessage
                                uiEventsProvider.emitEvent(
                                    event = LogInUiEvent.ShowError(
                                        message = resourceReader.resolveText(textResource)
                                    )
                                )
                            }

                            else -> throwable.message?.let { errorMessage ->
                                uiEventsProvider.emitEvent(
                                    event = LogInUiEvent.ShowError(
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                        // Re-enable the form after a generic error has been reported
                        state.update {
                            // Shared unlock for the two fall-through branches. It also runs when
                            // the else branch sends nothing because the message is null. Here
                            // continue is set to IDLE directly, not through resolveButtonState.
                            it.copy(
                                emailState = it.emailState.copy(
                                    isEnabled = true,
                                ),
                                passwordState = it.passwordState.copy(
                                    isEnabled = true,
                                ),
                                forgotPasswordButtonState = ButtonState.IDLE,
                                continueButtonState = ButtonState.IDLE,
                                authViaSocialsState = AuthViaSocialsState(
                                    emailButtonState = ButtonState.IDLE,
                                ),
                            )
                        }
                    }

                    is LoginEvent.Success,
                    is LoginEvent.SuccessLogout,
                    is LoginEvent.SuccessAnonymUpgradeConfirm -> Unit
                }
            }
        }
    }

    /**
     * Only Loading changes the screen. The other login states leave the form as it is, and the
     * error events above are what unlock it.
     */
    private fun observeLogInState() {
        viewModelScope.launch {
            loginFeature.state.collect { state ->
                when (state) {
                    is LoginState.AuthorizedAnonym,
                    is LoginState.Authorized,
                    is LoginState.Unauthorized -> Unit
                    is LoginState.Loading -> {
                        // The qualified this@ is needed because the lambda parameter named state
                        // hides the view model's state property.
                        this@LogInViewModelImpl.state.update {
                            it.copy(
                                emailState = it.emailState.copy(
                                    isEnabled = false,
                                ),
                                passwordState = it.passwordState.copy(
                                    isEnabled = false,
                                ),
                                forgotPasswordButtonState = ButtonState.DISABLED,
                                continueButtonState = ButtonState.LOADING,
                                authViaSocialsState = AuthViaSocialsState(
                                    emailButtonState = ButtonState.DISABLED,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh email input instead of copying, so the email error marks go too; the password
     * keeps its text but loses its error. Continue is disabled because an empty email cannot be
     * valid in the flow the edit handlers follow.
     */
    override fun clearEmail() {
        state.update {
            it.copy(
                emailState = TextInputState(
                    value = TextInputValue.StringValue(""),
                    label = R.string.email_label.toTextResource(),
                ),
                passwordState = it.passwordState.copy(
                    isError = false,
                    errorText = null,
                ),
                continueButtonState = ButtonState.DISABLED,
            )
        }
    }

    /**
     * Sends the stored text as it is, with no validation here. The resulting Loading state and any
     * error come back through the two collectors.
     */
    override fun login() {
        loginFeature.login(
            request = LoginRequest.WithEmailAndPassword(
                email = state.value.emailState.value.stringValue,
                password = state.value.passwordState.value.stringValue,
            )
        )
    }

    /**
     * Email is stored trimmed, so validation and login requests never see surrounding spaces.
     */
    override fun onEmailChanged(email: String) {
        val trimmedEmail = email.trim()
        if (trimmedEmail == state.value.emailState.value.stringValue) {
            return
        }

        // The email input is rebuilt rather than copied, so only the value and label carry over.
        // The password keeps its text but loses its error, since the two fields share the error
        // shown after a failed login.
        state.update {
            it.copy(
                emailState = TextInputState(
                    value = TextInputValue.StringValue(trimmedEmail),
                    label = R.string.email_label.toTextResource(),
                ),
                passwordState = it.passwordState.copy(
                    isError = false,
                    errorText = null,
                ),
                continueButtonState = resolveButtonState(
                    email = trimmedEmail,
                )
            )
        }
    }

    /**
     * Sent from a viewModelScope coroutine so the callback itself returns at once.
     */
    override fun onForgotPassword() {
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                event = LogInUiEvent.OpenPasswordReset,
            )
        }
    }

    /**
     * Starts a Google login with no user data. If the backend then asks for 2FA, the error carries
     * the user data that the Need2FaException branch passes on to the 2FA screen.
     */
    override fun onGoogleLogin() {
        loginFeature.login(
            request = LoginRequest.GoogleLogin()
        )
    }

    /**
     * Passes a string resource and a base site name; building and opening the link is left to
     * whoever consumes the event.
     */
    override fun onOpenKycAmlPolicy() {
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                event = LogInUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_kyc_aml_policy,
                    websiteBaseUrl = "service.example",
                ),
            )
        }
    }

    override fun onOpenPrivacyPolicy() {
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                event = LogInUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_privacy_policy,
                    websiteBaseUrl = "service.example",
                ),
            )
        }
    }

    override fun onOpenTermsOfUse() {
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                event = LogInUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_terms_of_use,
                    websiteBaseUrl = "service.example",
                ),
            )
        }
    }

    /**
     * Unlike the email, the password is neither trimmed nor compared with the stored value, so
     * every call rebuilds the input and recomputes the button. The email's error marks are cleared
     * here too.
     */
    override fun onPasswordChanged(password: String) {
        state.update {
            it.copy(
                emailState = it.emailState.copy(
                    isError = false,
                    errorText = null,
                ),
                passwordState = TextInputState(
                    value = TextInputValue.StringValue(password),
                    label = R.string.password_label.toTextResource(),
                ),
                continueButtonState = resolveButtonState(
                    password = password,
                ),
            )
        }
    }
}
