/*
 * Drives a two-factor code screen by holding the typed digits, focus and last request error in
 * state flows. It combines them with the login feature's state into an input state and a button
 * state, then merges those two into one view state. The screen parameters choose a flow, and
 * submitting sends the code with that flow's stored values to either the login feature or the
 * password change feature. Results come back on event streams observed from init: an invalid-code
 * error marks the input and disables the button until the code is edited, and other errors go out
 * as one-shot view events. A full code typed into the focused field submits itself.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.ui.feature.code2fa.R
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.logError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class Code2FactorViewModel @Inject constructor(
    private val screenParams: Code2FaScreenParams,
    private val authLoginFeature: AuthLoginFeature,
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    private val passwordChangeFeature: PasswordChangeFeature,
    private val passwordResetFeature: PasswordResetFeature
) : ViewModel() {

    companion object {
        /**
         * Caps the digits kept by onCodeChanged and is the exact length that enables the button
         * and triggers auto-submit; for example, "12345678" is cut to "123456".
         */
        private const val codeLengthLimit = 6
    }

    /**
     * Set only by onFocusChanged and read only by the auto-submit gate, so auto-submit never fires
     * while the field is unfocused.
     */
    private val focused = MutableStateFlow<Boolean>(false)
    /**
     * Set to true on an invalid-code error and reset only when onCodeChanged stores a different
     * code; clearCode and submitCode leave it unchanged.
     */
    private val forceDisableAction = MutableStateFlow<Boolean>(false)
    /**
     * Holds the code as it was before the last edit or clear, so auto-submit can tell whether the
     * length just changed.
     */
    private val previousCode = MutableStateFlow(value = "")
    private val code = MutableStateFlow<String>(value = "")
    /**
     * Last error from either event stream; it is cleared on each edit, clear and submit, and only
     * the invalid-code types mark the input.
     */
    private val requestError = MutableStateFlow<Exception?>(value = null)
    /**
     * Built from authLoginFeature.state even in the password change flow, so the field is disabled
     * only while login is loading. The initial value is computed at once from current values, so
     * uiState has a real first value before any emission.
     */
    private val codeInputState: StateFlow<TextInputState> = combine(
        authLoginFeature.state,
        code,
        requestError,
        transform = this::toCodeInputState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = toCodeInputState(
            loginState = authLoginFeature.state.value,
            codeState = code.value,
            requestErrorState = requestError.value
        )
    )
    /**
     * Starts as DISABLED, which matches the empty code that the screen starts with.
     */
    private val actionButtonState: StateFlow<ButtonState> = combine(
        authLoginFeature.state,
        code,
        forceDisableAction,
        transform = this::toActionButtonState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ButtonState.DISABLED
    )
    private val uiState: StateFlow<Code2FactorViewState> = combine(
        codeInputState,
        actionButtonState,
        transform = this::toViewState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = toViewState(
            codeState = codeInputState.value,
            actionButtonState = actionButtonState.value
        )
    )

    /**
     * Conflated, so only the newest unread event is kept; if two events are sent before the UI
     * collects, the earlier one is lost. receiveAsFlow hands each event to only one collector.
     */
    private val viewEventChannel = Channel<Code2FactorViewEvent>(capacity = Channel.CONFLATED)
    private val viewEvents = viewEventChannel.receiveAsFlow()

    init {
        // Password reset submits through authLoginFeature.login, so its errors arrive on the login
        // event stream, just as the two login flows do.
        when (screenParams.flow) {
            is LoginWithEmailAndPassword,
            is LoginWithGoogle,
            is PasswordReset -> observeLogInEvents()

            is PasswordChange -> observePasswordChangeEvents()
        }
        // Runs in every flow, so auto-submit also works for password change.
        observeAutoContinue()
    }

    fun getViewEvents(): Flow<Code2FactorViewEvent> = viewEvents

    fun getUiState(): StateFlow<Code2FactorViewState> = uiState

    fun onBackPressed() {
        // Cancels any running login request before leaving the screen.
        cancelLogin()
        router.exit()
    }

    private fun cancelLogin() {
        authLoginFeature.cancel()
    }

    fun onCodeChanged(value: String) {
        // Keeps only digit characters and then the first six, e.g. "12-34 5 67" becomes "1234567"
        // and then "123456".
        val code = value.fold(initial = StringBuilder()) { acc, char ->
            if (char.isDigit()) acc.append(char)
            return@fold acc
        }
            .toString()
            .take(n = codeLengthLimit)
        // An edit that yields the same digits, such as typing a letter, returns here and keeps any
        // error mark and the forced-disabled button.
        if (code.equals(other = this.code.value)) {
            return
        }
        forceDisableAction.value = false
        requestError.value = null
        // previousCode is set before code. Going from "12345" to "123456", the combine first sees
        // lengths 5 and 5 (false), then 6 and 5 (true), so auto-submit fires once.
        previousCode.value = this.code.value
        this.code.value = code
    }

    /**
     * Leaves forceDisableAction as it is; with an empty code the button is disabled anyway, and
     * the next stored edit resets it.
     */
    fun clearCode() {
        previousCode.value = this.code.value
        this.code.value = ""
        requestError.value = null
    }

    fun onFocusChanged(isFocused: Boolean) {
        focused.value = isFocused
    }

    fun submitCode() {
        // Since onCodeChanged keeps only digits, this rejects only an empty code; a partial code
        // can still be submitted.
        if (code.value.isBlank()) {
            return
        }
        // Removes a previous invalid-code mark while the new request runs; forceDisableAction
        // stays as it was.
        requestError.value = null
        when (val localScreenParams = screenParams.flow) {
            is LoginWithEmailAndPassword -> authLoginFeature.login(
                request = LoginRequest.WithEmailAndPassword(
                    email = localScreenParams.email,
                    password = localScreenParams.password,
                    code2Fa = code.value
                )
            )

            is LoginWithGoogle -> {
                // Rebuilds the Google user data from the screen parameters so the login can be
                // retried with the code attached.
                val googleUserData = GoogleUserData(
                    token = localScreenParams.token,
                    fullName = localScreenParams.fullName,
                    firstName = localScreenParams.firstName,
                    email = localScreenParams.email
                )
                authLoginFeature.login(
                    request = LoginRequest.GoogleLogin(
                        userData = googleUserData,
                        code2Fa = code.value
                    )
                )
            }

            is PasswordChange -> passwordChangeFeature.changePassword(
                params = PasswordChangeParams(
                    oldPassword = localScreenParams.oldPassword,
                    newPassword = localScreenParams.newPassword,
                    code2Fa = code.value
                )
            )

            is PasswordReset -> authLoginFeature.login(
                request = LoginRequest.WithPasswordReset(
                    email = localScreenParams.email,
                    newPassword = localScreenParams.newPassword,
                    code = localScreenParams.code,
                    code2Fa = code.value
                )
            )
        }
    }

    fun onScreenShown() {
        // Records an analytics screen-show event for the two-factor screen.
        appEventsFeature.logEvent(event = AppEvent.OnScreenShow(screen = AppEventScreen.AUTH_2FA))
    }

    fun onViewCreated() {
        viewModelScope.launch {
            // The start-input event is sent 50 ms after the call, on viewModelScope, so it is
            // dropped if the ViewModel is cleared first.
            delay(timeMillis = 50L)
            viewEventChannel.send(element = Code2FactorViewEvent.StartInput)
        }
    }

    // Submits automatically once a full code has been typed into the focused input.
    private fun observeAutoContinue() {
        // Fires only when the field is focused, the code holds exactly 6 digits, and its length
        // just changed. Replacing one digit inside a full code keeps the length at 6, so it does
        // not resubmit.
        combine(focused, code, previousCode) { focused, code, previousCode ->
            focused && code.length == codeLengthLimit && code.length != previousCode.length
        }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                // The keyboard-hide event is queued before submitting, but the conflated channel
                // can replace it if an error event follows before the UI reads it.
                viewEventChannel.send(element = Code2FactorViewEvent.HideKeyboard)
                submitCode()
            }
            .launchIn(scope = viewModelScope)
    }

    private fun observeLogInEvents() {
        // Handles results of the two login flows and password reset; successes need no action
        // here.
        authLoginFeature.events
            .onEach { event ->
                when (event) {
                    is LoginEvent.Error -> {
                        val requestError = event.error
                        // The login package's invalid-code type only marks the field and disables
                        // the button; no error dialog event is sent.
                        if (requestError is Invalid2FaCodeException) {
                            this@Code2FactorViewModel.forceDisableAction.value = true
                            this@Code2FactorViewModel.requestError.value = requestError
                            return@onEach
                        }
                        when (requestError) {
                            is BaseInternalException -> {
                                viewEventChannel.send(
                                    element = Code2FactorViewEvent.ShowUnrecoverableError(
                                        message = requestError.textMessage,
                                        tag = ErrorTag.Code2FactorSending
                                    )
                                )
                            }

                            else -> {
                                // When the error has no message, no dialog event is sent, but
                                // requestError is still stored below.
                                event.error.message?.let { message ->
                                    viewEventChannel.send(
                                        element = Code2FactorViewEvent.ShowUnrecoverableError(
                                            message = message.toTextResource(),
                                            tag = ErrorTag.Code2FactorSending
                                        )
                                    )
                                }
                            }
                        }
                        // A Throwable that is not an Exception stores null here, and since only
                        // invalid-code types mark the input, this value does not show an error on
                        // the field.
                        this@Code2FactorViewModel.requestError.value = event.error as? Exception
                    }

                    is LoginEvent.Success,
                    is LoginEvent.SuccessAnonymUpgradeConfirm,
                    is LoginEvent.SuccessLogout -> return@onEach
                }
            }
            .launchIn(scope = viewModelScope)
    }

    private fun observePasswordChangeEvents() {
        passwordChangeFeature.events
            .onEach { event ->
                when (event) {
                    is PasswordChangeEvent.Error -> {
                        // Every password change error is logged before it is sorted.
                        logError(event.error)
                        val requestError = event.error
                        // Checks the password change package's own invalid-code type, which is a
                        // different class from the login one imported above.
                        if (requestError is com.jalveno.app.sdk.api.settings.passwordchange.entity.Invalid2FaCodeException) {
                            this@Code2FactorViewModel.forceDisableAction.value = true
                            this@Code2FactorViewModel.requestError.value = requestError
                            return@onEach
                        }
                        when (requestError) {
                            is BaseInternalException -> {
                                viewEventChannel.send(
                                    element = Code2FactorViewEvent.ShowUnrecoverableError(
                                        message = requestError.textMessage,
                                        tag = ErrorTag.Code2FactorSending
                                    )
                                )
                            }

                            else -> {
                                // Unlike the login path, a missing message still sends a dialog
                                // event, with an empty text.
                                viewEventChannel.send(
                                    element = Code2FactorViewEvent.ShowUnrecoverableError(
                                        message = (event.error.message ?: "").toTextResource(),
                                        tag = ErrorTag.Code2FactorSending
                                    )
                                )
                            }
                        }
                        this@Code2FactorViewModel.requestError.value = event.error as? Exception
                    }

                    is PasswordChangeEvent.Success -> return@onEach
                }
            }
            .launchIn(scope = viewModelScope)
    }

    private fun toActionButtonState(
        loginState: LoginState,
        code: String,
        isActionButtonDisablingForced: Boolean
    ): ButtonState {
        // A forced disable outranks every login state, including Loading.
        if (isActionButtonDisablingForced) {
            return ButtonState.DISABLED
        }
        return when (loginState) {
            LoginState.Authorized,
            LoginState.AuthorizedAnonym,
            LoginState.Unauthorized -> {
                // Outside Loading, the button is enabled only at exactly six digits; one to five
                // digits keep it disabled.
                when (code.length) {
                    codeLengthLimit -> ButtonState.IDLE
                    else -> ButtonState.DISABLED
                }
            }

            // Only login state drives LOADING, so password change progress does not put the button
            // into a loading state.
            LoginState.Loading -> ButtonState.LOADING
        }
    }

    private fun toCodeInputState(
        loginState: LoginState,
        codeState: String,
        requestErrorState: Exception?
    ): TextInputState {
        // Any of the three packages' invalid-code types counts, so the field shows the same error
        // in every flow.
        val isError = requestErrorState is Invalid2FaCodeException
                || requestErrorState is com.jalveno.app.sdk.api.auth.passwordreset.entity.Invalid2FaCodeException
                || requestErrorState is com.jalveno.app.sdk.api.settings.passwordchange.entity.Invalid2FaCodeException
        return TextInputState(
            value = TextInputValue.StringValue(stringValue = codeState),
            label = R.string.code2fa_input_title.toTextResource(),
            isEnabled = loginState !is LoginState.Loading,
            isError = isError,
            errorText = if (isError) {
                R.string.code2fa_invalid_code.toTextResource()
            } else {
                null
            }
        )
    }

    private fun toViewState(
        codeState: TextInputState,
        actionButtonState: ButtonState
    ): Code2FactorViewState {
        // Pairs the current input and button states into the single state the UI collects.
        return Code2FactorViewState(
            codeState = codeState,
            actionButtonState = actionButtonState
        )
    }
}
