/*
 * Runs the registration-confirmation screen. On creation it starts collecting login events, then
 * sends one confirmation request built from screenParams. The result never comes back from the
 * call itself; it arrives on authLoginFeature.events and is handled there. On success, the
 * referral store is cleared, a congratulations event is emitted, and the user is routed onward. On
 * failure, the error becomes one of two error states. The UI renders viewState and consumes
 * one-off events from events, and the action button reads the current state to choose between
 * exiting and retrying.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.InvalidCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.feature.confirmregistration.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ConfirmRegistrationViewModel @Inject constructor(
    private val router: FlowRouter,
    private val topFlowFeature: UiTopFlowFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val appEventsFeature: AppEventsFeature,
    private val promosFeature: PromosFeature,
    private val referralStore: ReferralPromoJoinNowAuthOriginStore,
    private val referralProgramFeature: UiReferralProgramFeature,
    private val screenParams: ConfirmRegistrationScreenParams
) : ViewModel() {

    /**
     * Tracks the running request, so a retry tapped while one is still active is ignored instead
     * of sending a duplicate login.
     */
    private var confirmRegistrationJob: Job? = null

    /**
     * Starts as Idle with empty texts, and the request launched in init replaces it with
     * InProgress almost at once.
     */
    private val mutableState: MutableStateFlow<ConfirmRegistrationViewState> = MutableStateFlow(ConfirmRegistrationViewState.Idle())
    val viewState: StateFlow<ConfirmRegistrationViewState> = mutableState

    /**
     * Has no replay or buffer: with no collector an emitted event is dropped, and with collectors
     * emit suspends until each has received it.
     */
    private val eventChannel = MutableSharedFlow<ConfirmRegistrationEvent>()
    val events: SharedFlow<ConfirmRegistrationEvent> = eventChannel

    /**
     * The login events collector is launched before confirmRegistration() so the outcome of the
     * login request reaches handleLoginEvent. It runs for the ViewModel's whole life.
     */
    init {
        viewModelScope.launch {
            authLoginFeature.events.collect { handleLoginEvent(it) }
        }
        confirmRegistration()
    }

    private fun confirmRegistration() {
        // A confirmation request is already running
        if (confirmRegistrationJob?.isActive == true) return

        confirmRegistrationJob = viewModelScope.launch {
            mutableState.emit(
                ConfirmRegistrationViewState.InProgress(
                    title = TextResource.fromRes(R.string.confirm_registration_progress_title),
                    text = TextResource.fromRes(R.string.confirm_registration_progress_text)
                )
            )
            // A non-null upgrade token selects the anonymous-upgrade confirmation; otherwise the
            // email and code confirm a fresh registration. The result arrives through
            // authLoginFeature.events, not here.
            if (screenParams.anonymUpgradeToken != null) {
                authLoginFeature.login(LoginRequest.WithAnonymUpgradeConfirm(screenParams.email, screenParams.anonymUpgradeToken))
            } else {
                authLoginFeature.login(LoginRequest.WithRegistrationConfirmCode(screenParams.email, screenParams.code))
            }
        }
    }

    /**
     * loadPromoData decides the route. True opens the referral screen on the top-level flow router
     * rather than this screen's router, and false just leaves this flow.
     */
    private suspend fun navigateAfterRegistrationWithPromoCheck() {
        val promosExist = promosFeature.loadPromoData()
        if (promosExist) {
            topFlowFeature.getFlowRouter().navigateTo(referralProgramFeature.getReferralScreen(ScreenAnimations.forwardAnimation))
        } else {
            router.exit()
        }
    }

    /**
     * Order matters: the referral origin is cleared first, then the congratulations event is
     * emitted, which may suspend until the UI collects it, and only then does navigation happen.
     */
    private suspend fun onRegistrationFinished() {
        referralStore.clear()
        eventChannel.emit(ConfirmRegistrationEvent.ShowCongratulations(text = TextResource.fromRes(R.string.confirm_registration_congratulations)))
        navigateAfterRegistrationWithPromoCheck()
    }

    /**
     * InvalidCodeException maps to a terminal Error whose button exits. Any other throwable maps
     * to ErrorCanRetry, whose button resends the request.
     */
    private suspend fun processError(error: Throwable) {
        if (error is InvalidCodeException) {
            mutableState.emit(
                ConfirmRegistrationViewState.Error(
                    title = TextResource.fromRes(R.string.confirm_registration_invalid_code_title),
                    text = TextResource.fromRes(R.string.confirm_registration_invalid_code_text),
                    actionButtonText = TextResource.fromRes(R.string.confirm_registration_invalid_code_button),
                )
            )
        } else {
            mutableState.emit(
                ConfirmRegistrationViewState.ErrorCanRetry(
                    title = TextResource.fromRes(R.string.confirm_registration_error_title),
                    text = TextResource.fromRes(R.string.confirm_registration_error_text),
                    actionButtonText = TextResource.fromRes(R.string.confirm_registration_retry_button),
                )
            )
            // Only retryable failures also emit an event, carrying the throwable's toString() as
            // literal text.
            eventChannel.emit(ConfirmRegistrationEvent.Error(text = TextResource.fromText(error.toString())))
        }
    }

    /**
     * Every event on the shared login stream lands here for the ViewModel's whole life.
     * SuccessLogout is ignored, and both success kinds are treated as a finished registration.
     */
    private suspend fun handleLoginEvent(loginEvent: LoginEvent) {
        when (loginEvent) {
            is LoginEvent.SuccessLogout -> {}
            is LoginEvent.Success, is LoginEvent.SuccessAnonymUpgradeConfirm -> {
                onRegistrationFinished()
            }
            is LoginEvent.Error -> {
                processError(loginEvent.error)
            }
        }
    }

    /**
     * Works from the current state. For example, after a network failure the state is
     * ErrorCanRetry, so a tap calls confirmRegistration again, which emits InProgress and resends
     * the same request. In Idle or InProgress a tap does nothing.
     */
    fun onActionButtonClick() {
        when (viewState.value) {
            is ConfirmRegistrationViewState.Error -> {
                router.exit()
            }
            is ConfirmRegistrationViewState.ErrorCanRetry -> {
                confirmRegistration()
            }
            is ConfirmRegistrationViewState.Idle -> {}
            is ConfirmRegistrationViewState.InProgress -> {}
        }
    }

    fun onCloseClicked() {
        router.exit()
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.AUTH_CONFIRM_REGISTRATION))
    }

    fun onBackPressed() {
        router.exit()
    }

}
