/*
 * Runs a password change screen where the user enters an old password and a rated new password.
 * The Continue button is enabled only when the old password passes validation, the new one is
 * reliable enough and no wrong-password error is pending. Submitting passes both values to
 * passwordChangeFeature. Its state flow (Loading locks the form) and event flow (errors or
 * success) are collected from init in viewModelScope and turned into view state updates,
 * navigation or one-off events. passwordErrorShown and newPassword are plain fields shared by the
 * input handlers and the error handler.
 */
package com.jalveno.app.ui.feature.passwordchange.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordFormatException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Need2FaException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.passwordchange.R
import com.jalveno.app.ui.feature.passwordchange.domain.ValidationInteractor
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.logDebug
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class PasswordChangeViewModel @Inject constructor(
    private val router: FlowRouter,
    private val passwordChangeFeature: PasswordChangeFeature,
    private val validationInteractor: ValidationInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val uiCode2FaFeature: UiCode2FaFeature,
    private val resourceReader: ResourceReader,
) : ViewModel() {

    /**
     * Set when the old password is rejected. It keeps the button disabled and the old-password
     * error visible until the old password is edited again.
     */
    private var passwordErrorShown: Boolean = false
    /**
     * Latest rated new password, which submitPasswordChange reads. It is kept here because each
     * edit resets the view state's new-password field to a default PasswordInputState. It starts
     * empty and not reliable enough.
     */
    private var newPassword = RatedPassword("", false)

    private val viewState = MutableStateFlow(createInitialState())
    val viewStateFlow: StateFlow<PasswordChangeViewState> = viewState

    /**
     * A default MutableSharedFlow has no replay, so an error emitted while nothing collects
     * uiEventFlow is lost.
     */
    private val uiEvents = MutableSharedFlow<PasswordChangeUiEvent>()
    val uiEventFlow: SharedFlow<PasswordChangeUiEvent> = uiEvents

    private val viewEvents = MutableSharedFlow<PasswordChangeViewEvent>()
    val viewEventFlow: SharedFlow<PasswordChangeViewEvent> = viewEvents

    /**
     * Both collectors start at construction and stop when viewModelScope is cancelled as the
     * ViewModel is cleared.
     */
    init {
        observePasswordChangeState()
        observePasswordChangeEvents()
    }

    /**
     * The old password starts empty with its hint label. The button starts disabled because
     * neither password has been entered.
     */
    private fun createInitialState(): PasswordChangeViewState {
        return PasswordChangeViewState(
            oldPasswordState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.old_password_hint.toTextResource()
            ),
            newPasswordState = PasswordInputState(),
            continueButtonState = ButtonState.DISABLED
        )
    }

    /**
     * Returns IDLE only when all three checks pass. For example, a valid old password plus a
     * reliable new one still gives DISABLED while passwordErrorShown is true after a rejected
     * attempt.
     */
    private fun calculateButtonState(
        oldPassword: String,
        newPassword: RatedPassword,
    ): ButtonState = if (validationInteractor.isPasswordValid(oldPassword) &&
        newPassword.isReliableEnough && !passwordErrorShown
    ) {
        ButtonState.IDLE
    } else ButtonState.DISABLED

    /**
     * Maps each feature event to view changes. Success leaves the screen, and every error branch
     * below re-enables both inputs, undoing the lock applied on Loading.
     */
    private fun observePasswordChangeEvents() {
        passwordChangeFeature.events.onEach { event ->
            when (event) {
                is PasswordChangeEvent.Error -> {
                    logDebug(event.error)
                    when (val throwable = event.error) {
                        is Need2FaException -> viewState.update {
                            it.copy(
                                oldPasswordState = it.oldPasswordState.copy(isEnabled = true),
                                newPasswordState = it.newPasswordState.copy(isEnabled = true),
                                continueButtonState = ButtonState.IDLE
                            )
                        }.run {
                            // run executes after the state restore, so navigation happens with the
                            // form already unlocked. throwable.params is passed into the 2FA flow
                            // so the password change can continue there.
                            router.navigateTo(
                                uiCode2FaFeature.getFragmentScreen(
                                    params = Code2FaParams(
                                        flow = Code2FaFlow.PasswordChange(throwable.params),
                                        mode = Code2FaMode.WithBottomNav
                                    )
                                )
                            )
                        }
                        is InvalidPasswordException -> viewState.update {
                            // Set inside the update lambda. update may rerun the lambda if the
                            // state changes concurrently, but setting true again has the same
                            // effect.
                            passwordErrorShown = true
                            it.copy(
                                oldPasswordState = it.oldPasswordState.copy(
                                    isEnabled = true,
                                    isError = true,
                                    errorText = R.string.invalid_password_error.toTextResource()
                                ),
                                newPasswordState = it.newPasswordState.copy(isEnabled = true),
                                continueButtonState = ButtonState.DISABLED
                            )
                        }
                        is InvalidPasswordFormatException -> viewState.update {
                            // Both fields are marked as errors, but the message goes on the new
                            // password. passwordErrorShown is left unchanged, so the next valid
                            // edit can enable the button again.
                            it.copy(
                                oldPasswordState = it.oldPasswordState.copy(
                                    isEnabled = true,
                                    isError = true
                                ),
                                newPasswordState = it.newPasswordState.copy(
                                    isEnabled = true,
                                    isError = true,
                                    errorText = R.string.invalid_password_format_error.toTextResource()
                                ),
                                continueButtonState = ButtonState.DISABLED
                            )
                        }
                        else -> {
                            // A BaseInternalException has its text resource resolved to a string.
                            // Other throwables emit their raw message, and a null message emits
                            // nothing, though the form is still restored below.
                            when (throwable) {
                                is BaseInternalException -> {
                                    uiEvents.emit(
                                        PasswordChangeUiEvent.Error(
                                            message = resourceReader.resolveText(
                                                textResource = throwable.textMessage
                                            )
                                        )
                                    )
                                }
                                else -> throwable.message?.let { message ->
                                    uiEvents.emit(
                                        PasswordChangeUiEvent.Error(message = message)
                                    )
                                }
                            }
                            // The button returns to IDLE so the user can retry with the same
                            // inputs.
                            viewState.update {
                                it.copy(
                                    oldPasswordState = it.oldPasswordState.copy(isEnabled = true),
                                    newPasswordState = it.newPasswordState.copy(isEnabled = true),
                                    continueButtonState = ButtonState.IDLE
                                )
                            }
                        }
                    }
                }
                is PasswordChangeEvent.Success -> onPasswordChanged()
            }
        }.launchIn(viewModelScope)
    }

    private fun observePasswordChangeState() {
        passwordChangeFeature.state.onEach { state ->
            when (state) {
                // Idle changes nothing here. Unlocking the form after a request is done by the
                // event handlers, not by this state.
                PasswordChangeState.Idle -> {
                    // DO NOTHING
                }
                PasswordChangeState.Loading -> {
                    viewState.update {
                        it.copy(
                            oldPasswordState = it.oldPasswordState.copy(isEnabled = false),
                            newPasswordState = it.newPasswordState.copy(isEnabled = false),
                            continueButtonState = ButtonState.LOADING
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The view event is emitted in its own coroutine, so finishFlow runs without waiting for a
     * collector. With no subscriber the Success event is dropped.
     */
    private fun onPasswordChanged() {
        appEventsFeature.logEvent(AppEvent.OnAccount.PasswordChangedSuccess)
        viewModelScope.launch {
            viewEvents.emit(PasswordChangeViewEvent.Success)
        }
        router.finishFlow()
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Takes the old password from the current view state and the new one from the newPassword
     * field. The button state is not checked here.
     */
    fun submitPasswordChange() {
        passwordChangeFeature.changePassword(
            params = PasswordChangeParams(
                oldPassword = viewState.value.oldPasswordState.value.stringValue,
                newPassword = newPassword.value
            )
        )
    }

    fun onNewPasswordChanged(newRatedPassword: RatedPassword) {
        viewState.update {
            // The old-password field is rebuilt without an error unless passwordErrorShown is set,
            // so a wrong-password message survives edits to the new password.
            it.copy(
                oldPasswordState = if (passwordErrorShown) it.oldPasswordState else TextInputState(
                    value = it.oldPasswordState.value,
                    label = R.string.old_password_hint.toTextResource()
                ),
                newPasswordState = PasswordInputState(),
                continueButtonState = calculateButtonState(
                    oldPassword = it.oldPasswordState.value.stringValue,
                    newPassword = newRatedPassword
                )
            )
        }
        // Assigned after the update, which is why the button calculation above uses the argument
        // rather than this field.
        newPassword = newRatedPassword
    }

    fun onOldPasswordChanged(oldPassword: String) {
        // Cleared first so calculateButtonState below can enable the button again. Rebuilding the
        // old-password field also drops its error text.
        passwordErrorShown = false
        viewState.update {
            it.copy(
                oldPasswordState = TextInputState(
                    value = TextInputValue.StringValue(oldPassword),
                    label = R.string.old_password_hint.toTextResource()
                ),
                newPasswordState = PasswordInputState(),
                continueButtonState = calculateButtonState(
                    oldPassword = oldPassword,
                    newPassword = newPassword
                )
            )
        }
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.PASSWORD_CHANGE))
    }

    /**
     * Cancels the feature's pending work when the ViewModel is destroyed. The flow collectors end
     * with viewModelScope.
     */
    override fun onCleared() {
        passwordChangeFeature.cancel()
    }
}
