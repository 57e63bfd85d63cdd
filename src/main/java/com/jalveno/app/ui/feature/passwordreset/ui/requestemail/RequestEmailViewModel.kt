/*
 * Drives the screen where a user enters an email to request a password reset. User calls such as
 * onEmailChanged and onContinue, plus collection of passwordResetFeature.state, all rebuild a
 * single RequestEmailViewState. buildContinueButtonState alone decides whether the continue button
 * is enabled and what it says. A Sent reset state starts a per-second countdown job that keeps the
 * button disabled and relabels it until the cooldown ends. One-off UI actions go out through a
 * conflated channel, and a reset request either moves to the check-inbox or 2FA screen or restores
 * the form for another try.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailRequestState
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailValidationException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.NotSent
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Other
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.auth.passwordreset.entity.ResetEmailResult
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.api.auth.checkinbox.entity.CheckInboxParams
import com.jalveno.app.ui.api.auth.checkinbox.entity.Timeout
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.ui.feature.passwordreset.domain.ValidationInteractor
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RequestEmailViewModel @Inject constructor(
    private val router: FlowRouter,
    private val passwordResetFeature: PasswordResetFeature,
    private val uiCheckInboxFeature: UiCheckInboxFeature,
    private val validationInteractor: ValidationInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val resourceReader: ResourceReader,
    private val uiCode2FaFeature: UiCode2FaFeature,
) : ViewModel() {

    /**
     * The initial button state is derived from the reset feature's current state value, so a
     * cooldown still running from an earlier request starts out disabled with its countdown label.
     */
    private val _state = MutableStateFlow(
        RequestEmailViewState(
            emailState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.c.toTextResource()
            ),
            continueButtonState = buildContinueButtonState(
                resetState = passwordResetFeature.state.value,
                email = "",
            )
        )
    )

    val state: StateFlow<RequestEmailViewState> = _state

    /**
     * A conflated channel keeps only the latest undelivered event and its send never suspends, so
     * an event sent before the screen collects is held until collection starts, unless a newer
     * event replaces it.
     */
    private val eventChannel = Channel<RequestEmailEvent>(Channel.CONFLATED)
    val events: Flow<RequestEmailEvent> = eventChannel.receiveAsFlow()

    /**
     * Holds the running countdown so that a later startTimer call can cancel it before launching
     * its replacement.
     */
    private var timerJob: Job? = null

    /**
     * This block must stay below _state, eventChannel and timerJob, because Kotlin runs property
     * initializers and init blocks in declaration order and these calls use all three.
     */
    init {
        startEmailInput()
        observeResetState()
    }

    private fun buildContinueButtonState(
        resetState: EmailRequestState,
        email: String,
    ): ContinueButtonState {
        // Retrying is allowed when nothing has been sent yet or when the resend deadline has
        // passed.
        val canRetry = when (resetState) {
            is EmailRequestState.NotSent -> true
            is EmailRequestState.Sent -> remainingSeconds(resetState.timeoutEndMs) <= 0L
        }
        // Only an explicit true counts as a valid email.
        val isValid = validationInteractor.isValidEmail(email) == true

        val buttonState = if (canRetry && isValid) ButtonState.IDLE else ButtonState.DISABLED

        // Example: a Sent state whose deadline is 45,500 ms ahead gives 45 remaining seconds, so
        // canRetry is false, the button is DISABLED and the label is R.string.f formatted with 45.
        val textResource = if (resetState is EmailRequestState.Sent && !canRetry) {
            TextResource.fromRes(
                R.string.f,
                remainingSeconds(resetState.timeoutEndMs)
            )
        } else {
            R.string.e.toTextResource()
        }

        return ContinueButtonState(
            buttonState = buttonState,
            textResource = textResource
        )
    }

    /**
     * The millisecond-to-second conversion truncates, so 45,500 ms left gives 45. A deadline
     * already 2,000 ms in the past gives -2, which is raised to 0 and therefore counts as expired.
     */
    private fun remainingSeconds(timeoutEndMs: Long): Long =
        TimeUnit.MILLISECONDS.toSeconds(timeoutEndMs - System.currentTimeMillis())
            .coerceAtLeast(0L)

    /**
     * This is the inverse of remainingSeconds and lets the timer express each tick as a Sent state
     * with a fresh absolute deadline.
     */
    private fun deadlineFromSeconds(totalSeconds: Long): Long =
        TimeUnit.SECONDS.toMillis(totalSeconds) + System.currentTimeMillis()

    private fun observeResetState() {
        viewModelScope.launch {
            // Collecting a StateFlow delivers its current value first, so a Sent state that
            // already exists starts the countdown as soon as the view model is created.
            passwordResetFeature.state.collect { resetState ->
                _state.update { current ->
                    current.copy(
                        continueButtonState = buildContinueButtonState(
                            resetState = resetState,
                            email = current.emailState.value.stringValue,
                        )
                    )
                }
                if (resetState is EmailRequestState.Sent) {
                    // Every Sent emission restarts the countdown from its own deadline, because
                    // startTimer cancels any earlier job first.
                    startTimer(remainingSeconds(resetState.timeoutEndMs))
                }
            }
        }
    }

    private fun startEmailInput() {
        viewModelScope.launch {
            eventChannel.send(RequestEmailEvent.StartEmailInput)
        }
    }

    private fun onEmailSent() {
        // The email is captured here once, so the resend action and the check-inbox screen both
        // use the address that was submitted.
        val email = _state.value.emailState.value.stringValue
        router.replaceScreen(
            uiCheckInboxFeature.getFragmentScreen(
                params = CheckInboxParams(
                    email = email,
                    isCredsOnMail = false,
                    onTextButtonClick = {
                        passwordResetFeature.requestReset(PasswordResetParams(email))
                    },
                    timeoutState = passwordResetFeature.state.transform { state ->
                        if (state is EmailRequestState.Sent) {
                            // Only Sent states are forwarded as Timeout values, so the check-inbox
                            // screen sees no update while the state is NotSent.
                            emit(Timeout(state.timeoutEndMs))
                        }
                    }
                )
            )
        )
    }

    // Refreshes the continue button once per second until the resend cooldown ends.
    private fun startTimer(totalSeconds: Long) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Example: totalSeconds 3 runs the loop for 3, 2, 1 and 0, which gives four button
            // rebuilds about a second apart. The last rebuild uses a deadline of now, so it
            // re-enables the button if the email is valid and restores the R.string.e label.
            for (remaining in totalSeconds downTo 0L) {
                _state.value = _state.value.let { current ->
                    current.copy(
                        continueButtonState = buildContinueButtonState(
                            resetState = EmailRequestState.Sent(deadlineFromSeconds(remaining)),
                            email = _state.value.emailState.value.stringValue,
                        )
                    )
                }
                delay(1000)
            }
        }
    }

    fun goBack() {
        router.exit()
    }

    fun clearEmail() {
        // The button is forced to DISABLED without being rebuilt, so its current label stays,
        // including any countdown text.
        _state.update {
            it.copy(
                emailState = TextInputState(
                    value = TextInputValue.StringValue(""),
                    label = R.string.c.toTextResource()
                ),
                continueButtonState = it.continueButtonState.copy(buttonState = ButtonState.DISABLED)
            )
        }
    }

    fun onBack() {
        goBack()
    }

    fun onContinue() {
        viewModelScope.launch {
            // The field is locked and the button shows LOADING while the request is in flight, so
            // the same email cannot be edited or resubmitted meanwhile.
            _state.update {
                it.copy(
                    emailState = it.emailState.copy(isEnabled = false),
                    continueButtonState = it.continueButtonState.copy(buttonState = ButtonState.LOADING)
                )
            }

            val params = PasswordResetParams(_state.value.emailState.value.stringValue)
            when (val result = passwordResetFeature.requestReset(params)) {
                is ResetEmailResult.Success -> {
                    // Success returns before the restore step below, so the form stays locked
                    // while the check-inbox screen replaces this one.
                    onEmailSent()
                    return@launch
                }
                is ResetEmailResult.Error -> {
                    when (result.cause) {
                        is EmailValidationException -> {
                            // A validation failure marks the field with error text and disables
                            // the button. Editing the email rebuilds a fresh input state and
                            // clears the error.
                            _state.update {
                                it.copy(
                                    emailState = it.emailState.copy(
                                        isEnabled = true,
                                        isError = true,
                                        errorText = R.string.a.toTextResource(),
                                    ),
                                    continueButtonState = it.continueButtonState.copy(buttonState = ButtonState.DISABLED)
                                )
                            }
                            return@launch
                        }

                        is NotSent -> {
                            eventChannel.send(RequestEmailEvent.ShowRecoverableError("Not sent"))
                        }
                        is Need2FaException -> {
                            // The 2FA screen gets a password-reset login request with an empty new
                            // password and code. It carries the email still in the field and the
                            // code2Fa value from the request params.
                            router.navigateTo(
                                uiCode2FaFeature.getFragmentScreen(
                                    Code2FaParams(
                                        flow = Code2FaFlow.PasswordReset(
                                            loginRequest = LoginRequest.WithPasswordReset(
                                                email = _state.value.emailState.value.stringValue,
                                                newPassword = "",
                                                code = "",
                                                code2Fa = params.code2Fa,
                                            )
                                        ),
                                        mode = Code2FaMode.FullScreen
                                    )
                                )
                            )
                        }
                        is Invalid2FaCodeException -> Unit

                        is Other -> {
                            // The cast is needed because the when branch tests result.cause, which
                            // is a property read, so Kotlin does not smart-cast it.
                            val error = (result.cause as Other).error
                            // Internal exceptions show their own message, and any other error
                            // falls back to the generic R.string.d text.
                            val errorText = if (error is BaseInternalException) {
                                resourceReader.resolveText(error.textMessage)
                            } else {
                                resourceReader.getString(R.string.d)
                            }
                            eventChannel.send(RequestEmailEvent.ShowRecoverableError(errorText))
                        }
                    }
                }
            }

            // This is reached after NotSent, Need2FaException, Invalid2FaCodeException or Other, and
            // it restores input and button so the user can retry.
            _state.update {
                it.copy(
                    emailState = it.emailState.copy(isEnabled = true),
                    continueButtonState = it.continueButtonState.copy(buttonState = ButtonState.IDLE)
                )
            }
        }
    }

    fun onEmailChanged(email: String) {
        // Input is trimmed before comparing, so typing only leading or trailing spaces leaves the
        // state and button unchanged.
        val newEmail = email.trim()
        if (newEmail == _state.value.emailState.value.stringValue) return

        _state.update {
            // A new TextInputState replaces the old one, which drops any error flag or error text
            // set by a failed validation in onContinue.
            it.copy(
                emailState = TextInputState(
                    value = TextInputValue.StringValue(newEmail),
                    label = R.string.c.toTextResource()
                ),
                continueButtonState = buildContinueButtonState(
                    resetState = passwordResetFeature.state.value,
                    email = newEmail,
                )
            )
        }
    }

    fun onScreenShown() {
        // An event is logged on every call, so calling this more than once per display records
        // duplicate screen views.
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(screen = AppEventScreen.PASSWORD_RESET_REQUEST_EMAIL)
        )
    }
}
