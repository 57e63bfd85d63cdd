/*
 * Drives the auth screen that holds the sign-up and log-in tabs. It turns results from the login
 * and sign-up features, and UI events from both tab screens, into navigation, one-off AuthEvents
 * and analytics. Construction starts four collectors in viewModelScope, and each passes its events
 * to a matching handler. The screen reads viewState for the selected tab and per-tab params, and
 * reads events for errors and finished notices. Tab changes go through runOnTabChange, and every
 * way out of the screen first cancels pending requests of both features.
 */
package com.jalveno.app.ui.feature.auth.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEvent
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.auth.ui.Screens
import com.jalveno.app.ui.feature.auth.ui.login.LogInScreenParams
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEvent
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEvent
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * screenParams sets three things: whether both tabs show the benefits disclaimer, whether a
 * successful auth closes the flow, and whether exiting logs a skip event.
 */
internal class AuthViewModel @Inject constructor(
    private val flowRouter: FlowRouter,
    private val loginFeature: AuthLoginFeature,
    private val signUpFeature: AuthSignUpFeature,
    private val passwordResetFeature: UiPasswordResetFeature,
    private val logInUiEvents: LogInUiEventsProvider,
    private val signUpUiEvents: SignUpUiEventsProvider,
    private val resourceReader: ResourceReader,
    private val appEventsFeature: AppEventsFeature,
    private val screenParams: AuthScreenParams,
    private val customTabsFeature: UiCustomTabsFeature,
    private val code2FaFeature: UiCode2FaFeature,
    private val checkInboxFeature: UiCheckInboxFeature,
) : ViewModel() {

    /**
     * Built once from screenParams, so the screen opens on the SignUp tab and both tabs get the
     * same disclaimer flag.
     */
    private val mutableViewState = MutableStateFlow(createViewState())
    val viewState: StateFlow<AuthViewState> = mutableViewState

    /**
     * With no replay and no buffer, emit waits until every current collector takes the event. An
     * event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<AuthEvent>()
    val events: SharedFlow<AuthEvent> = mutableEvents

    /**
     * Initializers and init run in source order, so these collectors start before selectedTab is
     * assigned. No handler they call reads it.
     */
    init {
        observeLoginEvents()
        observeSignUpEvents()

        observeLoginUiEvents()
        observeSignUpUiEvents()
    }

    /**
     * It starts at -1, not at the SignUp ordinal that viewState shows. So the first onTabSelected
     * for any tab, even the one already on screen, passes the check and logs a click.
     */
    private var selectedTab = -1

    private fun cancelAuthRequests() {
        loginFeature.cancel()
        signUpFeature.cancel()
    }

    private fun createViewState(): AuthViewState {
        return AuthViewState(
            selectedTab = AuthPage.SignUp.ordinal,
            loginParams = LogInScreenParams(
                showAccessToBenefitsDisclaimer = screenParams.navigatedFromLockedAppPart
            ),
            signUpParams = SignUpScreenParams(
                showAccessToBenefitsDisclaimer = screenParams.navigatedFromLockedAppPart
            )
        )
    }

    /**
     * The block runs before selectedTab is stored, so a nested call inside the block still sees
     * the old value. A repeated index does nothing.
     */
    private fun runOnTabChange(tabIndex: Int, block: () -> Unit) {
        if (selectedTab != tabIndex) {
            block()
            selectedTab = tabIndex
        }
    }

    // region Observe logic

    private fun observeLoginEvents() {
        viewModelScope.launch {
            // Each collector handles one event at a time, so a handler suspended in emit holds
            // back the next event from the same source.
            loginFeature.events.collect { handleLoginEvent(it) }
        }
    }

    private fun observeLoginUiEvents() {
        viewModelScope.launch {
            logInUiEvents.eventsFlow.collect { handleLogInUiEvent(it) }
        }
    }

    private fun observeSignUpEvents() {
        viewModelScope.launch {
            signUpFeature.getEvents().collect { handleSignUpEvent(it) }
        }
    }

    private fun observeSignUpUiEvents() {
        viewModelScope.launch {
            signUpUiEvents.events.collect { handleSignUpUiEvent(it) }
        }
    }

    // endregion

    // region Handle

    private fun finishAuth() {
        cancelAuthRequests()

        // Without exitOnSuccessfulAuth, the auth screen stays open after success. Only its pending
        // requests are cancelled. The whole flow closes: a 2FA code screen may stand above this one.
        if (screenParams.exitOnSuccessfulAuth) {
            flowRouter.finishFlow()
        }
    }

    private fun handleLogInFinished() {
        // The emit is launched on its own so that finishAuth does not wait for collectors. The
        // flow may be finished right after.
        viewModelScope.launch {
            mutableEvents.emit(AuthEvent.LogInFinished)
        }

        finishAuth()
    }

    private fun handleSignUpFinished() {
        viewModelScope.launch {
            mutableEvents.emit(AuthEvent.SignUpFinished)
        }

        finishAuth()
    }

    private fun openNextScreen() {
        // Screens.nextScreen picks the destination from the two features.
        flowRouter.navigateTo(Screens.nextScreen(checkInboxFeature, signUpFeature))
    }

    private fun trackTabClick(tabIndex: Int) {
        selectTab(tabIndex)

        // Indices other than the two page ordinals still select the tab but log nothing.
        when (tabIndex) {
            AuthPage.SignUp.ordinal -> {
                appEventsFeature.logEvent(AppEvent.UiClickAuthSignUp)
            }
            AuthPage.LogIn.ordinal -> {
                appEventsFeature.logEvent(AppEvent.UiClickAuthLogIn)
            }
        }
    }

    private fun openLink(url: String) {
        // The URL opens in a custom tab with no action button and is pushed forward on the flow
        // router.
        customTabsFeature.getActivityScreen(
            params = CustomTabsParams(
                url = url,
                actionButtonMode = ActionButtonMode.None,
            ),
            animation = ScreenAnimations.forwardAnimation
        ).also(flowRouter::navigateTo)
    }

    private fun selectTab(tabIndex: Int) {
        runOnTabChange(tabIndex) {
            updateViewStateTab(tabIndex)
        }
    }

    // endregion

    // region Mutations

    private fun updateViewStateTab(tabIndex: Int) {
        mutableViewState.update { it.copy(selectedTab = tabIndex) }
    }

    // endregion

    // region Handle events

    private suspend fun handleLoginEvent(event: LoginEvent) {
        // A Google sign-up or a registration confirm code counts as a finished sign-up, while
        // email/password and Google login count as a finished log-in. Any other request type,
        // errors and the remaining login events are ignored here.
        when (event) {
            is LoginEvent.Success -> when (event.request) {
                is LoginRequest.GoogleSignUp,
                is LoginRequest.WithRegistrationConfirmCode -> handleSignUpFinished()
                is LoginRequest.WithEmailAndPassword,
                is LoginRequest.GoogleLogin -> handleLogInFinished()
                else -> Unit
            }
            is LoginEvent.Error -> Unit
            is LoginEvent.SuccessLogout -> Unit
            is LoginEvent.SuccessAnonymUpgradeConfirm -> Unit
        }
    }

    private suspend fun handleLogInUiEvent(event: LogInUiEvent) {
        when (event) {
            is LogInUiEvent.OpenLink -> resourceReader
                .getFormattedString(event.linkResourceId, event.websiteBaseUrl)
                .let { url -> openLink(url) }
            is LogInUiEvent.ShowError -> mutableEvents.emit(AuthEvent.ShowError(event.message))
            is LogInUiEvent.OpenPasswordReset -> passwordResetFeature
                .getRequestEmailFragmentScreen()
                .also(flowRouter::navigateTo)
            is LogInUiEvent.Open2Fa -> code2FaFeature
                .getFragmentScreen(event.params)
                .also(flowRouter::navigateTo)
        }
    }

    private suspend fun handleSignUpEvent(event: SignUpEvent) {
        when (event) {
            is SignUpEvent.FirstRequestSuccess -> openNextScreen()
        }
    }

    private suspend fun handleSignUpUiEvent(event: SignUpUiEvent) {
        // Sign-up links and errors follow the same path as on the log-in tab.
        when (event) {
            is SignUpUiEvent.OpenLink -> resourceReader
                .getFormattedString(event.linkResourceId, event.websiteBaseUrl)
                .let { url -> openLink(url) }
            is SignUpUiEvent.ShowError -> mutableEvents.emit(AuthEvent.ShowError(event.message))
        }
    }

    // endregion

    // region Screen actions

    fun exitAuth() {
        // The skip event is logged only when the flag is set. Requests are cancelled and the
        // router exits either way, whereas finishAuth depends on exitOnSuccessfulAuth.
        if (screenParams.onExitPerformSkip) {
            appEventsFeature.logEvent(AppEvent.AuthOnExitPerformSkip)
        }

        cancelAuthRequests()
        flowRouter.exit()
    }

    fun onScreenShow() {
        // Logged on every call, so each show of the screen counts again.
        appEventsFeature.logEvent(AppEvent.OnScreenShow(screen = AppEventScreen.AUTH_MAIN))
    }

    fun onTabSelected(tabIndex: Int) {
        // Example: selectedTab is -1 and the index is 1. The outer check passes and trackTabClick
        // calls selectTab(1). The inner check still sees -1, so it updates viewState to tab 1 and
        // stores 1. The click is then logged, and the outer call stores 1 again. A second call
        // with 1 does nothing.
        runOnTabChange(tabIndex) {
            trackTabClick(tabIndex)
        }
    }

    // endregion
}
