/*
 * Drives the screen where a user picks a new password after a reset: it keeps the latest rated
 * password, submits it with the email and code from the screen parameters as a password-reset
 * login, and turns the login feature's state and events into a view state flow plus two one-shot
 * event flows. Setup runs in a fixed order: it queues a start-input event, then collects login
 * state and login events for the ViewModel's lifetime. onAction chooses its behaviour from the
 * current view state, and login errors are sorted by exception type. A 2FA requirement sends the
 * same request on to the 2FA screen.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.ExpiredLinkException
import com.jalveno.app.sdk.api.auth.login.entity.InvalidCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.login.entity.ValidationException
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class SetPasswordViewModel @Inject constructor(
    private val router: FlowRouter,
    private val loginFeature: AuthLoginFeature,
    private val appEventsFeature: AppEventsFeature,
    private val code2FaFeature: UiCode2FaFeature,
    private val screenParams: SetPasswordScreenParams,
) : ViewModel() {

    /**
     * Holds the last value passed to onPasswordChanged. It stays null until the user types, and
     * then requests carry an empty string through orEmpty.
     */
    private var password: String? = null

    /**
     * Starts as Idle with the continue button disabled, so nothing can be submitted until a
     * password is rated reliable enough.
     */
    private val state: MutableStateFlow<SetPasswordViewState> = MutableStateFlow(createIdleState())
    internal val viewState: StateFlow<SetPasswordViewState> = state

    /**
     * CONFLATED keeps only the newest unread event, so a newer send replaces an unread one.
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<SetPasswordEvent>(Channel.CONFLATED)
    internal val eventFlow = eventChannel.receiveAsFlow()

    /**
     * The only event sent here is Success, after a successful login.
     */
    private val viewEventChannel = Channel<SetPasswordViewEvent>(Channel.CONFLATED)
    internal val viewEventFlow = viewEventChannel.receiveAsFlow()

    /**
     * StartPasswordInput is buffered in the conflated channel, so it waits until the UI starts
     * collecting eventFlow.
     */
    init {
        startPasswordInput()
        observeLogInState()
        observeLogInEvents()
    }

    private fun createIdleState(): SetPasswordViewState =
        SetPasswordViewState.Idle(
            PasswordInputState(),
            ContinueButtonState(
                ButtonState.DISABLED,
                R.string.feature_passwordreset_password_set_continue_btn.toTextResource()
            )
        )

    /**
     * Runs in viewModelScope, so collection stops when the ViewModel is cleared.
     */
    private fun observeLogInEvents() {
        viewModelScope.launch {
            loginFeature.events.collect { handleLoginEvent(it) }
        }
    }

    private fun observeLogInState() {
        viewModelScope.launch {
            loginFeature.state.collect { handleLoginState(it) }
        }
    }

    private fun startPasswordInput() {
        viewModelScope.launch {
            eventChannel.send(SetPasswordEvent.StartPasswordInput)
        }
    }

    /**
     * Loading ignores repeated taps. Idle and RecoverableError both resubmit. Error uses the
     * button to leave the screen.
     */
    fun onAction() {
        viewModelScope.launch {
            when (state.value) {
                is SetPasswordViewState.Idle, is SetPasswordViewState.RecoverableError -> {
                    // The result is not awaited here. Progress arrives through handleLoginState
                    // and the outcome through handleLoginEvent.
                    loginFeature.login(
                        LoginRequest.WithPasswordReset(
                            email = screenParams.email,
                            newPassword = password.orEmpty(),
                            code = screenParams.code
                        )
                    )
                }

                is SetPasswordViewState.Loading -> Unit

                is SetPasswordViewState.Error -> navigateBack()
            }
        }
    }

    /**
     * Shared by the Error-state action and the success path in handleLoginEvent.
     */
    internal fun navigateBack() {
        router.backTo(null)
    }

    /**
     * Rebuilds Idle on every change, which also clears a validation error set by handleLoginEvent.
     * For example, a password rated not reliable enough leaves the button DISABLED.
     */
    fun onPasswordChanged(ratedPassword: RatedPassword) {
        state.value = SetPasswordViewState.Idle(
            PasswordInputState(),
            ContinueButtonState(
                if (ratedPassword.isReliableEnough) {
                    ButtonState.IDLE
                } else {
                    ButtonState.DISABLED
                },
                R.string.feature_passwordreset_password_set_continue_btn.toTextResource()
            )
        )
        // Stored after the state update. onAction and the 2FA branch read it later.
        password = ratedPassword.value
    }

    /**
     * Logs a screen-show analytics event on every call, so repeated calls log repeated events.
     */
    fun onScreenShown() {
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(
                screen = AppEventScreen.PASSWORD_RESET_SET_NEW_PASSWORD
            )
        )
    }

    /**
     * Logout and anonymous-upgrade events do not concern this screen and are ignored.
     */
    private suspend fun handleLoginEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.SuccessLogout -> Unit
            is LoginEvent.SuccessAnonymUpgradeConfirm -> Unit

            is LoginEvent.Success -> {
                // The Success view event is sent before leaving, so the UI can react to it first.
                viewEventChannel.send(SetPasswordViewEvent.Success)
                navigateBack()
            }

            is LoginEvent.Error -> {

                val exception = event.error

                when {
                    // Resets to Idle with an enabled button, so a retry is possible after
                    // returning from 2FA. It then passes the same email, password and code to the
                    // 2FA flow as a full-screen step.
                    exception is Need2FaException -> {
                        state.update {
                            SetPasswordViewState.Idle(
                                PasswordInputState(),
                                ContinueButtonState(
                                    state = ButtonState.IDLE,
                                    text = R.string.feature_passwordreset_password_set_continue_btn.toTextResource(),
                                )
                            )
                        }

                        router.navigateTo(
                            code2FaFeature.getFragmentScreen(
                                Code2FaParams(
                                    flow = Code2FaFlow.PasswordReset(
                                        LoginRequest.WithPasswordReset(
                                            email = screenParams.email,
                                            newPassword = password.orEmpty(),
                                            code = screenParams.code
                                        )
                                    ),
                                    mode = Code2FaMode.FullScreen
                                )
                            )
                        )
                    }

                    // Marks the input as invalid and disables the button. The next
                    // onPasswordChanged clears the error and re-rates the password.
                    exception is ValidationException -> {
                        state.value = SetPasswordViewState.Idle(
                            PasswordInputState(
                                isError = true,
                                errorText = R.string.feature_passwordreset_password_set_error.toTextResource()
                            ),
                            ContinueButtonState(
                                state = ButtonState.DISABLED,
                                R.string.feature_passwordreset_password_set_continue_btn.toTextResource()
                            )
                        )
                    }

                    // A bad code or an expired link cannot be fixed by retrying, so this switches
                    // to the Error state, whose button leaves the screen through onAction.
                    exception is InvalidCodeException || exception is ExpiredLinkException -> {
                        state.value = SetPasswordViewState.Error(
                            ErrorDescription(
                                R.string.feature_passwordreset_invalid_email_title.toTextResource(),
                                R.string.feature_passwordreset_invalid_email_sub_title.toTextResource(),
                            ),
                            buttonText = R.string.feature_passwordreset_invalid_email_ok_btn.toTextResource()
                        )
                    }

                    // Uses the exception's own textMessage as the subtitle. RecoverableError lets
                    // onAction submit the same request again.
                    exception is BaseInternalException -> {
                        state.value = SetPasswordViewState.RecoverableError(
                            ErrorDescription(
                                R.string.feature_passwordreset_invalid_email_title.toTextResource(),
                                exception.textMessage
                            ),
                            R.string.feature_passwordreset_recoverable_error_action_btn.toTextResource()
                        )
                    }

                    else -> {
                        // Any other failure falls back to generic unknown-error texts, and retry
                        // is still allowed.
                        state.value = SetPasswordViewState.RecoverableError(
                            ErrorDescription(
                                R.string.feature_passwordreset_unknown_error_title.toTextResource(),
                                R.string.feature_passwordreset_unknown_error_sub_title.toTextResource()
                            ),
                            R.string.feature_passwordreset_recoverable_error_action_btn.toTextResource()
                        )
                    }
                }
            }
        }
    }

    /**
     * Only Loading changes the view. The other states are ignored here because outcomes arrive as
     * events.
     */
    private suspend fun handleLoginState(loginState: LoginState) {
        when (loginState) {
            is LoginState.Authorized,
            is LoginState.AuthorizedAnonym,
            is LoginState.Unauthorized -> Unit

            is LoginState.Loading -> {
                // Carries over the current button text, such as Idle's continue label, so the
                // label does not change while loading.
                state.value = SetPasswordViewState.Loading(
                    state.value.continueButtonState.text
                )
            }
        }
    }

    /**
     * Collectors in viewModelScope stop at the same time, so no later login state or event reaches
     * this screen.
     */
    override fun onCleared() {
        loginFeature.cancel()
    }
}
