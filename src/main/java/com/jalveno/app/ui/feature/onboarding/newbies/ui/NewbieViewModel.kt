/*
 * Holds the state of a four-page newbie onboarding flow and turns user actions into navigation,
 * analytics and onboarding-feature calls. Every page move goes through updatePage, which rewrites
 * the page index, the progress step and the primary button text in one state copy. A collector
 * started in init watches the page index and logs one screen-show event per distinct index,
 * starting with page 0. Going past the last page (index 3) completes onboarding instead of
 * changing state, while skip, sign-up, back and the wallet link hand off to the onboarding feature
 * or the router.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui

import android.util.Log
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
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.onboarding.newbies.di.LogTagName
import com.jalveno.app.ui.feature.onboarding.newbies.ui.compose.OnboardingNewbieState
import com.valsarex.system.navigation.FlowRouter
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import androidx.compose.ui.unit.dp
import kotlin.text.Charsets
import com.jalveno.app.ui.feature.onboarding.newbies.R
import com.jalveno.app.compose.R as ComposeR

class NewbieViewModel @Inject constructor(
    @LogTagName private val logTag: String,
    private val router: FlowRouter,
    private val appEvents: AppEventsFeature,
    private val onboarding: OnboardingFeature,
    private val deviceId: DeviceIdFeature,
    private val uiAuthFlow: UiAuthFlowFeature,
    private val authData: AuthDataFeature,
    private val config: ConfigFeature,
) : ViewModel() {

    /**
     * Built by createInitialState, which reads auth status and config only once, so the secondary
     * button and the wallet flag are not refreshed later in this view model's life.
     */
    private val stateFlow = MutableStateFlow(
        value = createInitialState(),
    )

    /**
     * Read-only view for the UI; the state is written only in updatePage.
     */
    val state: StateFlow<OnboardingNewbieState> = stateFlow

    init {
        // Started at construction, so the StateFlow's current value (page 0) is collected at once
        // and the first screen-show event is logged before any user action.
        subscribeOnPageChanges()
    }

    fun navigateBack() {
        router.exit()
    }

    fun openWalletLink() {
        appEvents.logEvent(AppEvent.Onboarding.GetWalletClick)
        val deviceId = deviceId.getDeviceId()
        // The device id is URL-encoded as UTF-8 before it goes into the query string, so
        // characters such as spaces or & cannot break the parameter.
        val encodedDeviceId = URLEncoder.encode(deviceId, Charsets.UTF_8.name())
        Log.i(logTag, "Generating wallet link. Device id: $deviceId, encoded device id: $encodedDeviceId")
        // The encoded id fills the template's single %s placeholder.
        val walletLink = "https://links.example/template/app?c=onboarding&af_sub1=%s".format(encodedDeviceId)
        Log.i(logTag, "Generated wallet link: $walletLink")

        // Opens the link through Screens.viewUrlScreen, an ACTION_VIEW intent outside this flow.
        router.navigateTo(Screens.viewUrlScreen(walletLink))
    }

    fun pauseAutoPaging() {
        onboarding.setAutoPagingEnabled(isEnabled = false)
    }

    fun onNextPage() {
        // Example: on page 3, the last one, the new index is 4, which ends onboarding below; from
        // page 1 it is 2, and updatePage moves there.
        val newPageIndex = stateFlow.value.currentPageIndex + 1

        // Index 4 is one past the last page, so state is never moved to it; BuyClick is logged and
        // onboarding is completed instead.
        if (newPageIndex == 4) {
            appEvents.logEvent(AppEvent.Onboarding.BuyClick)
            finishOnboarding()
            return
        }

        updatePage(newPageIndex)
    }

    fun resumeAutoPaging() {
        onboarding.setAutoPagingEnabled(isEnabled = true)
    }

    /**
     * Pages chosen directly take the same path as Next, so the progress step and button text stay
     * in step with the index.
     */
    fun onPageSelected(pageIndex: Int) {
        updatePage(pageIndex)
    }

    fun onSignUpClick() {
        appEvents.logEvent(AppEvent.Onboarding.SignUpClick)
        // The auth flow screen gets exitOnSuccessfulAuth = false and is pushed on this router.
        uiAuthFlow.getFragmentScreen(
            params = AuthFlowParams(exitOnSuccessfulAuth = false),
        ).also {
            router.navigateTo(it)
        }
    }

    fun onSkipClick() {
        appEvents.logEvent(AppEvent.Onboarding.SkipClick)
        onboarding.skipOnboarding()
    }

    private fun finishOnboarding() {
        onboarding.completeOnboarding()
    }

    private fun subscribeOnPageChanges() {
        stateFlow
            .map { it.currentPageIndex }
            .distinctUntilChanged()
            .onEach { pageIndex ->
                trackScreenShow(pageIndex)
            }
            .launchIn(viewModelScope)
    }

    private fun updatePage(pageIndex: Int) {
        // Pages run 0..3, so index 3 is the last; the progress step is index + 1, giving 1..4
        // against maxProgressCount 4.
        val isLastPage = pageIndex == 3

        stateFlow.value = stateFlow.value.copy(
            currentPageIndex = pageIndex,
            topNavState = stateFlow.value.topNavState.copy(
                progressBarState = stateFlow.value.topNavState.progressBarState.copy(
                    currentProgressStep = pageIndex + 1,
                ),
            ),
            actionButtonsState = stateFlow.value.actionButtonsState.copy(
                primaryButtonText = if (isLastPage) {
                    ComposeR.string.onboarding_button_last_page.toTextResource()
                } else {
                    ComposeR.string.onboarding_button_next.toTextResource()
                },
            ),
        )

        // onLastPageShown runs on every update to index 3, not just the first, so moving away and
        // back reports it again.
        if (isLastPage) {
            onboarding.onLastPageShown()
        }
    }

    /**
     * Indices 0, 1 and 2 map to their own screens; 3 and any other value fall to the else branch
     * as the payment screen.
     */
    private fun trackScreenShow(pageIndex: Int) {
        appEvents.logEvent(
            AppEvent.OnScreenShow(
                screen = when (pageIndex) {
                    0 -> AppEventScreen.ONBOARDING_NEWBIE_WALLET
                    1 -> AppEventScreen.ONBOARDING_NEWBIE_BUY
                    2 -> AppEventScreen.ONBOARDING_NEWBIE_ADDRESS
                    else -> AppEventScreen.ONBOARDING_NEWBIE_PAYMENT
                },
            ),
        )
    }

    private fun createInitialState(): OnboardingNewbieState {
        // Page 0 starts the progress bar at step 1 of 4.
        val initialPage = 0
        return OnboardingNewbieState(
            topNavState = OnboardingTopNavState(
                hasBackButton = true,
                progressBarState = OnboardingProgressBarState(
                    progressBarWidth = 22.dp,
                    maxProgressCount = 4,
                    currentProgressStep = initialPage + 1,
                ),
                skipButtonText = R.string.onboarding_newbie_skip.toTextResource(),
            ),
            currentPageIndex = initialPage,
            actionButtonsState = OnboardingButtonsState(
                primaryButtonText = ComposeR.string.onboarding_button_next.toTextResource(),
                primaryButtonState = ButtonState.IDLE,
                secondaryButtonText = if (authData.isAuthorized()) {
                    // secondaryButtonText is null here, so it is only set for users who are not
                    // signed in.
                    null // Don't show button for logged in users
                } else {
                    ComposeR.string.onboarding_button_secondary.toTextResource()
                },
            ),
            isABWalletAvailable = config.getConfig().targetStore == TargetStore.GooglePlay,
        )
    }

    companion object
}
