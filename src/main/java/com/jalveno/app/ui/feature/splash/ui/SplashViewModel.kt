/*
 * Drives the splash screen: on creation it logs a start event, publishes whether the intro should
 * be shown, and closes the whole flow whenever a session event arrives. The fragment then calls in
 * for routing, analytics and button clicks, and each of these ends in the interactor, the router,
 * or both. Leaving the screen uses router.exit, while a session event uses finishFlow.
 */
package com.jalveno.app.ui.feature.splash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.splash.domain.SplashInteractor
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class SplashViewModel @Inject constructor(
    private val router: FlowRouter,
    private val splashInteractor: SplashInteractor,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val sessionFeature: SessionFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    /**
     * Starts as None until loadState publishes Content, so observers must handle the empty state
     * first.
     */
    private val mutableState = MutableStateFlow<LcenState<SplashViewState>>(initialState())
    val state: StateFlow<LcenState<SplashViewState>> = mutableState

    init {
        trackSplashStart()
        loadState()
        // Collected in viewModelScope, so observation stops when the view model is cleared.
        observeCloseOnSessionChange()
    }

    fun checkRouting() {
        routeOnStart()
    }

    internal fun onIntroFinished() {
        splashInteractor.onSplashStart()
    }

    /**
     * Back exits the screen the same way as skip, but without recording a skip click or event.
     */
    fun onBack() {
        navigateToNext()
    }

    fun trackScreenShown() {
        appEventsFeature.trackEvent(AppEvent.OnScreenShow(AppEventScreen.SPLASH))
    }

    private fun routeOnStart() {
        // With a pending deeplink the splash stays and the interactor is told it started;
        // otherwise the screen exits straight away.
        if (splashInteractor.hasPendingDeeplink()) {
            splashInteractor.onSplashStart()
        } else {
            navigateToNext()
        }
    }

    fun onAuthPromptShown() {
        splashInteractor.onSplashEnd()
    }

    private fun observeCloseOnSessionChange() {
        sessionFeature.observeSessionEvents().onEach {
            closeSplash()
        }.launchIn(viewModelScope)
    }

    fun onSignupClicked() {
        appEventsFeature.trackEvent(AppEvent.SplashClickSignup)
        // Recorded before the auth flow is started on top of the splash.
        splashInteractor.markCreateAccountClicked()
        router.startFlow(
            uiAuthFlowFeature.createAuthFlowScreen(AuthFlowParams(false)),
        )
    }

    fun onSkipClicked() {
        splashInteractor.markSkipClicked()
        appEventsFeature.trackEvent(AppEvent.SplashClickSkip)
        navigateToNext()
    }

    fun trackScreenConfiguration(screenHeightDp: Int, screenWidthDp: Int, density: Float) {
        appEventsFeature.trackEvent(AppEvent.OnConfiguration.OnScreenResolution(screenHeightDp, screenWidthDp))
        appEventsFeature.trackEvent(AppEvent.OnConfiguration.OnPixelRatio(density))
    }

    private fun navigateToNext() {
        router.exit()
    }

    private fun initialState() = LcenState.None

    private fun loadState() {
        // The interactor's onboarding answer becomes the only Content the state ever holds;
        // nothing later replaces it.
        viewModelScope.launch {
            mutableState.value = LcenState.Content(
                SplashViewState(shouldShowIntro = splashInteractor.shouldShowOnboarding()),
            )
        }
    }

    private fun trackSplashStart() {
        appEventsFeature.trackEvent(AppEvent.SplashStart)
    }

    private fun closeSplash() {
        // Ends the whole flow, unlike navigateToNext, which only exits this screen.
        router.finishFlow()
    }
}
