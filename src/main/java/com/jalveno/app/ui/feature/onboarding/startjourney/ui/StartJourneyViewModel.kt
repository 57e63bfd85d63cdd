/*
 * Holds the start journey screen state and handles its clicks. The state lives in a StateFlow that
 * starts with the primary button disabled and no answer chosen. Picking either crypto answer
 * stores it and enables the button. Continue logs the answer and navigates to the matching
 * onboarding branch. Show and hide calls report screen visibility to the onboarding feature, and
 * sign up and skip log an event before moving on.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.StartJourneyAnswer
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.onboarding.UiOnboardingNewbiesFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingProFeature
import com.jalveno.app.ui.feature.onboarding.startjourney.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class StartJourneyViewModel @Inject constructor(
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    private val authDataFeature: AuthDataFeature,
    private val onboardingFeature: OnboardingFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiOnboardingProFeature: UiOnboardingProFeature,
    private val uiOnboardingNewbiesFeature: UiOnboardingNewbiesFeature,
) : ViewModel() {

    /**
     * The initial state is built once, when the view model is created, so the authorization check
     * below is not repeated if the user signs in later.
     */
    private val _state = MutableStateFlow(createInitialState())
    val state: StateFlow<StartJourneyViewState> = _state

    private fun createInitialState(): StartJourneyViewState {
        val actionButtonsState = OnboardingButtonsState(
            primaryButtonContent = R.string.start_journey_primary_button.toTextResource(),
            primaryButtonState = ButtonState.DISABLED,
            secondaryButtonContent = if (authDataFeature.isAuthorized()) null else R.string.start_journey_secondary_button.toTextResource()
        )
        return StartJourneyViewState(
            actionButtonsState = actionButtonsState,
            iHaveCryptoState = IHaveCryptoState.NONE
        )
    }

    fun onBackClick() {
        router.exit()
    }

    fun onDontHaveCryptoClick() {
        // update applies the copy atomically, so the button state and the answer change together.
        // Clicking the same answer again gives an equal state.
        _state.update {
            it.copy(
                actionButtonsState = it.actionButtonsState.copy(primaryButtonState = ButtonState.IDLE),
                iHaveCryptoState = IHaveCryptoState.I_DONT_HAVE_CRYPTO
            )
        }
    }

    fun onHaveCryptoClick() {
        _state.update {
            it.copy(
                actionButtonsState = it.actionButtonsState.copy(primaryButtonState = ButtonState.IDLE),
                iHaveCryptoState = IHaveCryptoState.I_HAVE_CRYPTO
            )
        }
    }

    fun onScreenHide() {
        onboardingFeature.setScreenVisible(false)
    }

    /**
     * The choice is read from the current state value. For example, after onHaveCryptoClick it
     * logs Yes and opens the pro onboarding screen.
     */
    fun onContinueClick() {
        when (state.value.iHaveCryptoState) {
            IHaveCryptoState.I_HAVE_CRYPTO -> {
                appEventsFeature.logEvent(
                    event = AppEvent.Onboarding.StartJourneyQuestionAnswer(
                        answer = StartJourneyAnswer.Yes
                    )
                )
                router.navigateTo(uiOnboardingProFeature.getOnboardingProScreen())
            }

            IHaveCryptoState.I_DONT_HAVE_CRYPTO -> {
                appEventsFeature.logEvent(
                    event = AppEvent.Onboarding.StartJourneyQuestionAnswer(
                        answer = StartJourneyAnswer.No
                    )
                )
                router.navigateTo(uiOnboardingNewbiesFeature.getOnboardingNewbiesScreen())
            }

            // NONE is only possible before any answer is picked, while the primary button is still
            // disabled.
            IHaveCryptoState.NONE -> {
                // ignore click
            }
        }
    }

    fun onScreenShow() {
        appEventsFeature.logEvent(
            event = AppEvent.OnScreenShow(AppEventScreen.ONBOARDING_START_JOURNEY)
        )
        onboardingFeature.setScreenVisible(true)
    }

    fun onSignUpClick() {
        appEventsFeature.logEvent(AppEvent.Onboarding.SignUpClick)
        // With exitOnSuccessfulAuth set to false, the auth flow is opened on this router.
        router.navigateTo(
            uiAuthFlowFeature.getFragmentScreen(
                authFlowParams = AuthFlowParams(
                    exitOnSuccessfulAuth = false
                )
            )
        )
    }

    fun onSkipClick() {
        appEventsFeature.logEvent(AppEvent.Onboarding.SkipClick)
        // Skipping leaves navigation to the onboarding feature instead of the router.
        onboardingFeature.skipOnboarding()
    }
}
