/*
 * Backs the sign-up screen with a single SignUpViewState held in a MutableStateFlow, which is
 * rewritten from three places: the sign-up feature's state flow, the login feature's state flow
 * and events, and the user-input handlers. The init block starts the observers on viewModelScope,
 * so they run for the view model's lifetime. The main button's state is always derived from the
 * current sign-up state together with the typed email. signUp sends the stored email and the
 * canSend flag, and its outcome returns only through the observed sign-up state. The link handlers
 * emit one-off events through uiEventsProvider instead of changing state.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEmailIsAlreadyRegisteredException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpState
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpValidationException
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.domain.ValidationInteractor
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpViewModelImpl
@Inject
constructor(
    private val params: SignUpScreenParams,
    private val uiEventsProvider: SignUpUiEventsProvider,
    private val validationInteractor: ValidationInteractor,
    private val signUpFeature: AuthSignUpFeature,
    private val loginFeature: AuthLoginFeature,
) : SignUpViewModel() {

    // Declared above the init block so it is initialised before the observers launched there read
    // or update it.
    private val _state = MutableStateFlow(createInitialState())
    override val state: StateFlow<SignUpViewState> = _state

    // Each observer is started once per instance and keeps collecting until viewModelScope is
    // cancelled.
    init {
        observeSignUpState()
        observeLogInState()
        observeLogInEvents()
    }

    private fun isValidEmail(email: String): Boolean = validationInteractor.isValidEmail(email)

    // Starts with an empty email, so the button is disabled and canSend defaults to true.
    private fun createInitialState() =
        SignUpViewState(
            inputState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.sign_up_email_placeholder.toTextResource()
            ),
            titleText = R.string.sign_up_title.toTextResource(),
            buttonState = ButtonState.DISABLED,
            googleButtonState = AuthViaSocialsState(ButtonState.IDLE),
            canSend = true,
            showAccessToBenefitsDisclaimer = params.showAccessToBenefitsDisclaimer
        )

    private fun SignUpState.buttonStateFor(email: String): ButtonState {
        return when (this) {
            is SignUpState.Error -> ButtonState.IDLE
            is SignUpState.Ready -> ButtonState.IDLE.takeIf { isValidEmail(email) }
                ?: ButtonState.DISABLED

            is SignUpState.Loading -> ButtonState.LOADING
            is SignUpState.WaitTimer -> ButtonState.DISABLED
        }
    }

    // Branches are checked in order, so an exception that matches several types gets the earliest
    // branch's text. The SignUpException branch and the fallback branch produce the same result.
    private fun Throwable.errorText(): TextResource = when (this) {
        is SignUpEmailIsAlreadyRegisteredException -> R.string.sign_up_error_email_already_registered.toTextResource()

        is SignUpValidationException -> R.string.sign_up_error_validation.toTextResource()

        is BaseInternalException -> textMessage

        is SignUpException -> message.toTextResource()

        else -> message.toTextResource()
    }

    // Only called after a login error. It re-enables the input, recomputes the button from the
    // live sign-up state and returns the Google button to IDLE, which undoes what login Loading
    // set.
    private fun updateEmailState(email: String) {
        _state.update { state ->
            state.copy(
                inputState = state.inputState.copy(isEnabled = true),
                buttonState = signUpFeature.getState().value.buttonStateFor(email),
                googleButtonState = AuthViaSocialsState(ButtonState.IDLE)
            )
        }
    }

    // Only Loading changes the UI: the main button shows LOADING and the Google button is
    // disabled. The other states leave the screen as it is, and recovery comes through the error
    // event instead.
    private fun observeLogInState() {
        loginFeature.state
            .onEach { logInState ->
                when (logInState) {
                    is LoginState.Authorized,
                    is LoginState.AuthorizedAnonym,
                    is LoginState.Unauthorized -> {
                        // do nothing atm
                    }

                    is LoginState.Loading -> {
                        _state.update { state ->
                            state.copy(
                                buttonState = ButtonState.LOADING,
                                googleButtonState = AuthViaSocialsState(ButtonState.DISABLED)
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeLogInEvents() {
        loginFeature.events
            .onEach { event ->
                val email = _state.value.inputState.value.stringValue
                when (event) {
                    is LoginEvent.Success,
                    is LoginEvent.SuccessLogout,
                    is LoginEvent.SuccessAnonymUpgradeConfirm -> {
                        // do nothing atm
                    }

                    is LoginEvent.Error -> updateEmailState(email)
                }
            }
            .launchIn(viewModelScope)
    }

    // The email is paired with each sign-up state at the moment that state arrives. Later typing
    // is handled by onEmailChanged, not by this pair.
    private fun observeSignUpState() {
        signUpFeature.getState()
            .map { state -> _state.value.inputState.value.stringValue to state }
            .onEach { (email, state) ->
                when (state) {
                    is SignUpState.Error -> {
                        // Keeps the field editable and shows the error text taken from the state's
                        // throwable t. The button becomes IDLE.
                        _state.update {
                            it.copy(
                                inputState = it.inputState.copy(
                                    isEnabled = true,
                                    isError = true,
                                    errorText = state.t.errorText()
                                ),
                                buttonState = state.buttonStateFor(email)
                            )
                        }
                    }

                    is SignUpState.Ready -> {
                        // Clears any error and restores the default title, which WaitTimer may
                        // have replaced. It also resets the Google button, unlike Error and
                        // Loading.
                        _state.update {
                            it.copy(
                                inputState = it.inputState.copy(isEnabled = true, isError = false, errorText = null),
                                titleText = R.string.sign_up_title.toTextResource(),
                                buttonState = state.buttonStateFor(email),
                                googleButtonState = AuthViaSocialsState(ButtonState.IDLE)
                            )
                        }
                    }

                    is SignUpState.Loading -> {
                        // Clears a previous error, and buttonStateFor yields LOADING.
                        _state.update {
                            it.copy(
                                inputState = it.inputState.copy(isEnabled = true, isError = false, errorText = null),
                                buttonState = state.buttonStateFor(email)
                            )
                        }
                    }

                    is SignUpState.WaitTimer -> {
                        // The title shows the remaining seconds from leftSec. The button stays
                        // disabled until a different state arrives.
                        _state.update {
                            it.copy(
                                inputState = it.inputState.copy(isEnabled = true, isError = false, errorText = null),
                                titleText = TextResource.fromRes(
                                    R.string.sign_up_title_wait_timer,
                                    state.leftSec
                                ),
                                buttonState = state.buttonStateFor(email)
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // The stored flag is sent later as the subscribe value in signUp.
    override fun setCanSend(canSend: Boolean) {
        _state.value = _state.value.copy(canSend = canSend)
    }

    // Replacing the input with a fresh TextInputState drops any error. The button is set to
    // DISABLED directly, without consulting the sign-up state.
    override fun clearEmail() {
        _state.value = _state.value.copy(
            inputState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.sign_up_email_placeholder.toTextResource()
            ),
            buttonState = ButtonState.DISABLED
        )
    }

    override fun signUp() {
        // Uses a snapshot of the public state and does not check the button state itself.
        val signUpState = state.value
        signUpFeature.signUp(
            params = SignUpParams(
                email = signUpState.inputState.value.stringValue,
                subscribe = signUpState.canSend
            )
        )
    }

    override fun onEmailChanged(value: String) {
        val email = value.trim()
        val currentEmail = _state.value.inputState.value.stringValue
        if (email == currentEmail) return

        // Replaces the whole input state instead of copying it, so the error flag and error text
        // take TextInputState's defaults.
        _state.value = _state.value.copy(
            inputState = TextInputState(
                value = TextInputValue.StringValue(email),
                label = R.string.sign_up_email_placeholder.toTextResource()
            ),
            buttonState = signUpFeature.getState().value.buttonStateFor(email)
        )
    }

    override fun onGoogleSignUp() {
        // The result is not returned here; it arrives through the loginFeature state and event
        // observers set up in init.
        loginFeature.login(LoginRequest.GoogleSignUp)
    }

    override fun onOpenKycAmlPolicy() {
        // Runs in viewModelScope, so the emission is cancelled together with the view model.
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                SignUpUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_kyc_aml_policy,
                    websiteBaseUrl = "service.example"
                )
            )
        }
    }

    override fun onOpenPrivacyPolicy() {
        // Same pattern as the KYC/AML link, only with the privacy policy resource.
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                SignUpUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_privacy_policy,
                    websiteBaseUrl = "service.example"
                )
            )
        }
    }

    override fun onOpenTermsOfUse() {
        // Same pattern as the KYC/AML link, only with the terms-of-use resource.
        viewModelScope.launch {
            uiEventsProvider.emitEvent(
                SignUpUiEvent.OpenLink(
                    linkResourceId = R.string.sign_up_terms_of_use,
                    websiteBaseUrl = "service.example"
                )
            )
        }
    }
}
