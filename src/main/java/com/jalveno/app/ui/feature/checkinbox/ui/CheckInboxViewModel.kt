/*
 * Drives the check-inbox screen: it builds the view state from the screen params and the resend
 * timeout, counts down the resend button, runs resends, and forwards one-off events and analytics.
 * The initial state reads the timeout's current value right away. When credentials are not on
 * mail, a collector then restarts the countdown on every timeout emission. resolveButtonState
 * picks DISABLED while seconds remain and IDLE at zero, and onResend sets LOADING on top of that.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.ui.feature.checkinbox.R
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckInboxViewModel @Inject constructor(
    private val router: FlowRouter,
    private val resendInteractor: ResendInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val params: CheckInboxScreenParams,
) : ViewModel() {

    /**
     * The state is built when the ViewModel is created, so the first collected value already
     * reflects any running timeout before the countdown coroutine starts.
     */
    private val mutableViewState = MutableStateFlow(createViewState())
    val viewState: StateFlow<CheckInboxViewState> = mutableViewState

    /**
     * This is a default shared flow with no replay or buffer, so an event emitted while nothing
     * collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<CheckInboxEvent>()
    val events: SharedFlow<CheckInboxEvent> = mutableEvents

    /**
     * Holds the single running countdown, so a new timeout emission can cancel it before starting
     * another.
     */
    private var timerJob: Job? = null

    init {
        // With credentials on mail, no countdown runs and the button keeps the state computed once
        // in createViewState.
        if (!params.isCredsOnMail) {
            observeTimeoutState()
        }
    }

    private fun createViewState(): CheckInboxViewState {
        val descriptionResId = if (params.isCredsOnMail) {
            R.string.check_inbox_description_creds_on_mail
        } else {
            R.string.check_inbox_description
        }

        // Only the credsOnMail case supplies a fixed text; null lets the idle and disabled
        // builders choose their default resend texts.
        val checkBoxText = if (params.isCredsOnMail) {
            R.string.check_inbox_button_creds_on_mail.toTextResource()
        } else null

        // The seconds come from the timeout's end time, so a timeout that has already passed
        // starts the button as IDLE.
        return CheckInboxViewState(
            description = TextResource.fromRes(descriptionResId, params.email),
            email = params.email,
            textButtonState = resolveButtonState(
                text = checkBoxText,
                secondsLeft = displayedSecondsLeft(startTimeMillis = resendInteractor.timeoutFlow.value.endTimeMillis)
            )
        )
    }

    private fun idleButtonState(text: TextResource?): TextButtonState {
        return TextButtonState(
            state = ButtonState.IDLE,
            text = text ?: R.string.check_inbox_resend.toTextResource()
        )
    }

    private fun resolveButtonState(
        text: TextResource?,
        secondsLeft: Long,
    ): TextButtonState {
        return when {
            secondsLeft > 0 -> disabledButtonState(text, secondsLeft)
            else -> idleButtonState(text)
        }
    }

    private fun displayedSecondsLeft(startTimeMillis: Long): Long {
        // For example, an end time 2,500 ms ahead gives 2 because toSeconds truncates, and an end
        // time in the past gives a negative value that is clamped to 0.
        val millisLeft = startTimeMillis - System.currentTimeMillis()
        return TimeUnit.MILLISECONDS
            .toSeconds(millisLeft)
            .coerceAtLeast(0L)
    }

    /**
     * A supplied text stays unchanged while disabled; otherwise the remaining seconds are passed
     * as the format argument.
     */
    private fun disabledButtonState(text: TextResource?, secondsLeft: Long): TextButtonState {
        return TextButtonState(
            state = ButtonState.DISABLED,
            text = text ?: TextResource.fromRes(R.string.check_inbox_resend_in, secondsLeft),
        )
    }

    private fun observeTimeoutState() {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, and each emission restarts the
            // countdown from its own end time.
            resendInteractor.timeoutFlow.collect {
                startTimer(secondsLeft = displayedSecondsLeft(startTimeMillis = it.endTimeMillis))
            }
        }
    }

    private fun startTimer(secondsLeft: Long) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            var currentSeconds = secondsLeft
            // The countdown runs down to 0 inclusive, so the last update is IDLE. For example, 3
            // shows 3, 2 and 1 as DISABLED, then 0 as IDLE.
            while (currentSeconds >= 0) {
                // text is null, so the countdown always shows the default resend texts and
                // overwrites any LOADING state that onResend set.
                mutableViewState.update { currentState ->
                    currentState.copy(
                        textButtonState = resolveButtonState(
                            text = null,
                            secondsLeft = currentSeconds
                        )
                    )
                }
                delay(1000L)
                currentSeconds--
            }
        }
    }

    /**
     * Only the state changes to LOADING; the current text is kept. On success with credsOnMail the
     * button returns to IDLE here; otherwise only a later countdown update replaces LOADING.
     */
    fun onResend() {
        viewModelScope.launch {
            mutableViewState.update { currentState ->
                currentState.copy(
                    textButtonState = currentState.textButtonState.copy(
                        state = ButtonState.LOADING
                    )
                )
            }

            try {
                resendInteractor.resend()
                if (params.isCredsOnMail) {
                    mutableViewState.update { currentState ->
                        currentState.copy(
                            textButtonState = currentState.textButtonState.copy(
                                state = ButtonState.IDLE
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception without a message shows nothing to the user, but the button still
                // returns to IDLE.
                e.message?.let { mutableEvents.emit(CheckInboxEvent.ShowError(it)) }

                mutableViewState.update { currentState ->
                    currentState.copy(
                        textButtonState = currentState.textButtonState.copy(
                            state = ButtonState.IDLE
                        )
                    )
                }
            }
        }
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(
            event = AppEvent.OnScreenShow(
                screen = AppEventScreen.CHECK_INBOX,
            )
        )
    }

    fun onWriteEmail() {
        viewModelScope.launch {
            mutableEvents.emit(CheckInboxEvent.OpenEmail)
        }
    }

    /**
     * Closing and back navigation both leave through the same router call.
     */
    fun close() {
        router.exit()
    }

    fun onBackPressed() {
        router.exit()
    }

    override fun onCleared() {
        // The countdown and the timeout collector stop with viewModelScope, while the interactor
        // is reset explicitly.
        resendInteractor.reset()
    }

}
