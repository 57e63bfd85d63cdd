/*
 * Holds and updates the state of the three-page onboarding pro pager, and turns user actions into
 * analytics events, onboarding calls and navigation. updatePage rewrites the page index, progress
 * step and primary button text together. onActionClicked dispatches on that same index, so in both
 * places page 0 maps to exchange, page 1 to buy and any other value to explore. A flow collected
 * in viewModelScope watches the page index and logs a screen-show event for each new index,
 * including the initial page 0. The fragment toggles the onboarding in-progress flag through
 * activateOnboarding and deactivateOnboarding.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBarState
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNavState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.OnboardingProActionButton
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.onboarding.pro.R
import com.jalveno.app.ui.feature.onboarding.pro.ui.compose.OnboardingProState
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ProViewModel @Inject constructor(
    private val router: FlowRouter,
    private val appEvents: AppEventsFeature,
    private val onboarding: OnboardingFeature,
    private val authFlow: UiAuthFlowFeature,
    private val authData: AuthDataFeature,
) : ViewModel() {

    /**
     * This is declared before the init block so that it, and stateFlow below it, are set before
     * subscribeOnPageChanges reads stateFlow; moving the init block above them would make that
     * read null.
     */
    private val state: MutableStateFlow<OnboardingProState> = MutableStateFlow(createInitialState())
    private val stateFlow: StateFlow<OnboardingProState> = state

    init {
        subscribeOnPageChanges()
    }

    fun getStateFlow() = stateFlow

    fun navigateBack() {
        router.exit()
    }

    /**
     * Example: position 1 gives currentPageIndex 1, progress step 2 of 3 and the buy label.
     * Position 2 gives step 3 and the explore label, and it calls onLastPageReached on every such
     * update, even a repeated one. Out-of-range values are not clamped: 5 gives step 6 and the
     * explore label.
     */
    fun updatePage(position: Int) {
        state.value = state.value.copy(
            currentPageIndex = position,
            progressBarState = state.value.progressBarState.copy(currentProgressStep = position + 1),
            actionButtonsState = state.value.actionButtonsState.copy(
                primaryButtonText = when (position) {
                    0 -> R.string.onboarding_pro_exchange_action
                    1 -> R.string.onboarding_pro_buy_action
                    else -> R.string.onboarding_pro_explore_action
                }.toTextResource()
            )
        )

        if (position == 2) {
            onboarding.onLastPageReached()
        }
    }

    fun deactivateOnboarding() {
        onboarding.setInProgress(isInProgress = false)
    }

    fun onActionClicked() = when (state.value.currentPageIndex) {
        0 -> onExchangeClicked()
        1 -> onBuyClicked()
        else -> onExploreClicked()
    }

    fun activateOnboarding() {
        onboarding.setInProgress(isInProgress = true)
    }

    fun onSignUpClicked() {
        appEvents.logEvent(AppEvent.Onboarding.SignUpClick)
        val screen = authFlow.getFragmentScreen(params = AuthFlowParams(exitOnSuccessfulAuth = false))
        router.navigateTo(screen)
    }

    fun onSkipClicked() {
        appEvents.logEvent(AppEvent.Onboarding.SkipClick)
        onboarding.skip()
    }

    private fun onBuyClicked() {
        appEvents.logEvent(AppEvent.Onboarding.ProActionClick(actionButton = OnboardingProActionButton.Buy))
        onboarding.openBuy()
    }

    private fun onExchangeClicked() {
        appEvents.logEvent(AppEvent.Onboarding.ProActionClick(actionButton = OnboardingProActionButton.Exchange))
        onboarding.openExchange()
    }

    private fun onExploreClicked() {
        appEvents.logEvent(AppEvent.Onboarding.ProActionClick(actionButton = OnboardingProActionButton.Explore))
        onboarding.openExplore()
    }

    private fun trackScreenShown(index: Int) {
        val event = when (index) {
            0 -> AppEventScreen.ONBOARDING_PRO_EXCHANGE
            1 -> AppEventScreen.ONBOARDING_PRO_BUY
            else -> AppEventScreen.ONBOARDING_PRO_EXPLORE
        }
        appEvents.logEvent(AppEvent.OnScreenShow(event))
    }

    /**
     * StateFlow hands its current value to a new collector, so page 0 is logged once collection
     * starts. distinctUntilChanged drops updates that keep the same index, so setting the same
     * page again logs nothing.
     */
    private fun subscribeOnPageChanges() {
        stateFlow
            .map { it.currentPageIndex }
            .distinctUntilChanged()
            .onEach { trackScreenShown(it) }
            .launchIn(viewModelScope)
    }

    /**
     * authData.isAuthorized() is read only once, here, so the sign-up text is present only if the
     * user was unauthorized when the view model was created; it is not updated afterwards.
     * Progress starts at step 1 of 3, which matches updatePage's position + 1 for page 0.
     */
    private fun createInitialState() = OnboardingProState(
        topNavState = OnboardingTopNavState(
            isBackNavigationEnabled = true,
            backgroundColor = null,
            titleText = R.string.onboarding_pro_title.toTextResource(),
        ),
        currentPageIndex = 0,
        progressBarState = OnboardingProgressBarState(
            progressBarWidth = 41.dp,
            totalProgressSteps = 3,
            currentProgressStep = 1,
        ),
        actionButtonsState = OnboardingButtonsState(
            primaryButtonText = R.string.onboarding_pro_exchange_action.toTextResource(),
            primaryButtonState = ButtonState.IDLE,
            secondaryButtonText = if (!authData.isAuthorized()) R.string.onboarding_pro_sign_up.toTextResource() else null,
        ),
    )

    companion object
}
