/*
 * Drives the startup welcome screen and decides when it goes away. It exposes three UI flags
 * through viewState and one-shot snackbar commands through viewEvents. The init block starts
 * collectors on session state, onboarding events, login state and login events, and these
 * collectors decide when the welcome closes. Every way out of the welcome goes through runOnce on
 * one shared flag, so only the first of router.backTo(null) or router.finishFlow() takes effect.
 * Get Started opens a GalveVo story whose callbacks either fall back to the anonymous-login path
 * or turn the story's link into a deep link.
 */
package com.jalveno.app.ui.feature.welcome.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.welcome.R
import com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor
import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.GalveVoManager
import com.valsarex.system.navigation.FlowRouter
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelcomeViewModel @Inject constructor(
    private val router: FlowRouter,
    private val welcomeInteractor: WelcomeInteractor,
    private val authDataFeature: AuthDataFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val sessionFeature: SessionFeature,
    private val appEventsFeature: AppEventsFeature,
    private val onboardingFeature: OnboardingFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val tabsFeature: UiNavigationTabsFeature,
    private val exploreFlowFeature: UiExploreFlowFeature,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    private val buyFlowFeature: UiBuyFlowFeature,
    private val resourceReader: ResourceReader,
    private val dispatchers: Dispatchers,
    private val deeplinkFeature: DeeplinkFeature,
    private val startupPermissionsFeature: UiStartupPermissionsFeature,
) : ViewModel() {

    companion object

    /**
     * Set only by onClose and never cleared. Once it is true, every later finishWelcome call also
     * switches to the Explore tab and resets that tab's router to its root.
     */
    private var skipped: Boolean = false

    /**
     * isDeeplinkHandled is read once, at construction. If a deep link was already handled by then,
     * shouldPlayVideo starts false and nothing in this class turns it back on.
     */
    private val mutableState = MutableStateFlow(initialState())

    val viewState: StateFlow<WelcomeViewState> = mutableState

    /**
     * Created without replay or buffer. emit suspends until collectors take the event, and an
     * event emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<WelcomeViewEvent>()

    val viewEvents: Flow<WelcomeViewEvent> = mutableEvents

    private val exitRequested = AtomicBoolean(false)
    private val storyCtaClicked = AtomicBoolean(false) // если нажали кнопку, не закрываем след шаг


    /**
     * Each collector runs in viewModelScope and is cancelled when the ViewModel is cleared. The
     * splash-start event is logged before any collector is launched.
     */
    init {
        logSplashStart()
        observeCloseOnAuthorized()
        observeCloseOnOnboardingEvents()
        observeLogInState()
        observeLogInEvents()
    }

    /**
     * This is the exit for an anonymous session, and for a close when a login method already
     * exists. If an exit was already requested, exitWelcome does nothing, but the Explore tab
     * switch still runs when skipped is true.
     */
    private fun finishWelcome() {
        exitWelcome()
        if (skipped) {
            tabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
            exploreFlowFeature.getFlowRouter().backTo(null)
        }
    }

    // Back to the top flow's root (the tabs): an auth flow opened from here stands above the welcome.
    private fun exitWelcome() = runOnce {
        router.backTo(null)
    }

    // Only the first exit request is executed.
    private fun runOnce(action: () -> Unit) {
        // The flag is shared by exitWelcome and onSplashClosed and is never reset, so only one of
        // router.backTo(null) or router.finishFlow() runs per ViewModel; later calls are dropped.
        if (!exitRequested.getAndSet(true)) {
            action()
        }
    }

    /**
     * Both loading flags start false. Only the login observers and onGetStartedClick change them
     * later.
     */
    private fun initialState(): WelcomeViewState =
        WelcomeViewState(
            shouldPlayVideo = !welcomeInteractor.isDeeplinkHandled(),
            isPrimaryButtonLoading = false,
            isCloseLoading = false,
        )

    /**
     * With no login method it starts an anonymous login and does not exit here. Leaving then
     * depends on the session and login observers. Otherwise it exits at once through
     * finishWelcome.
     */
    private fun loginAnonymousOrExit() {
        if (authDataFeature.loginMethod == null) {
            authLoginFeature.login(LoginRequest.Anonym)
        } else {
            finishWelcome()
        }
    }

    private fun observeCloseOnAuthorized() {
        viewModelScope.launch {
            // AuthorizedAnonym goes through finishWelcome, so after a skip it also selects
            // Explore. Authorized only leaves the welcome and keeps the current tab. Unauthorized
            // keeps the screen.
            sessionFeature.state.collect { event ->
                when (event) {
                    is SessionEvent.AuthorizedAnonym -> finishWelcome()
                    is SessionEvent.Authorized -> exitWelcome()
                    is SessionEvent.Unauthorized -> Unit
                }
            }
        }
    }

    private fun observeCloseOnOnboardingEvents() {
        viewModelScope.launch {
            onboardingFeature.events.collect { event ->
                when (event) {
                    is OnboardingEvent.OnboardingSkipped -> exitWelcome()
                    // Each navigation event leaves the welcome first, then selects a tab and
                    // resets that tab's router to its root. The buy router lookup may return null,
                    // and then the reset is skipped. Buy and Explore use the DEEPLINK cause, while
                    // Exchange uses APP_NAVIGATION.
                    OnboardingEvent.NavigateToBuy -> {
                        exitWelcome()
                        tabsFeature.selectTab(Tab.BUY, TabSelectionCause.DEEPLINK)
                        buyFlowFeature.getFlowRouter("main")?.backTo(null)
                    }
                    OnboardingEvent.NavigateToExplore -> {
                        exitWelcome()
                        tabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                        exploreFlowFeature.getFlowRouter().backTo(null)
                    }
                    OnboardingEvent.NavigateToExchange -> {
                        exitWelcome()
                        tabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
                        exchangeFlowFeature.getFlowRouter("main")
                            .backTo(null)
                    }
                }
            }
        }
    }

    private fun observeLogInEvents() {
        viewModelScope.launch {
            authLoginFeature.events.collect { event ->
                when (event) {
                    is LoginEvent.Success -> {
                        // A successful login hides the splash and removes any login error snackbar
                        // that is still shown.
                        welcomeInteractor.hideSplash()
                        mutableEvents.emit(WelcomeViewEvent.HideError(ErrorTag.LoginAnon))
                    }
                    is LoginEvent.SuccessAnonymUpgradeConfirm -> Unit
                    is LoginEvent.SuccessLogout -> Unit
                    is LoginEvent.Error -> {
                        // The close spinner is cleared before the cancellation check, so a
                        // cancelled login does not leave it spinning. A cancellation then returns
                        // with no snackbar.
                        mutableState.update { it.copy(isCloseLoading = false) }
                        if (event.error is CancellationException)
                            return@collect
                        // ServerException is tested first, so a server error always gets the
                        // generic login_error text, even if it would also match the next branch.
                        // Any other unknown error gets the same generic text.
                        val errorText = when (val error = event.error) {
                            is ServerException -> R.string.login_error.toTextResource()
                            is BaseInternalException -> error.textMessage
                            else -> R.string.login_error.toTextResource()
                        }
                        // The retry action is onClose. Retrying repeats the whole skip path:
                        // skipped is set again, login is attempted again, and another SkipClick is
                        // logged.
                        mutableEvents.emit(
                            WelcomeViewEvent.ShowRecoverableErrorSnackbar(
                                ErrorTag.LoginAnon,
                                errorText,
                                ::onClose,
                            )
                        )
                        return@collect
                    }
                }
            }
        }
    }

    private fun observeLogInState() {
        viewModelScope.launch {
            authLoginFeature.state.collect { state ->
                when (state) {
                    is LoginState.Authorized,
                    is LoginState.AuthorizedAnonym,
                    is LoginState.Unauthorized,
                        -> Unit

                    is LoginState.Loading -> {
                        // Loading turns on the close spinner and hides the previous error. In this
                        // class only a LoginEvent.Error turns the spinner off again. Authorized
                        // states leave the flag as it is.
                        mutableState.update { it.copy(isCloseLoading = true) }
                        mutableEvents.emit(WelcomeViewEvent.HideError(ErrorTag.LoginAnon))
                        return@collect
                    }
                }
            }
        }
    }

    /**
     * Opens the URL in a custom-tabs activity screen, pushed on this flow's router, with no action
     * button.
     */
    private fun openUrl(url: String) = router.navigateTo(
        customTabsFeature.getActivityScreen(
            CustomTabsParams(
                url = url,
                actionButtonMode = ActionButtonMode.None,
            ),
        ),
    )

    private fun logSplashStart() {
        appEventsFeature.logEvent(AppEvent.SplashStart)
    }

    /**
     * The terms, privacy and about handlers differ only in the string resource. Each formats its
     * resource with the same host argument before opening it.
     */
    fun onTermsClick() {
        val url = resourceReader.getFormattedString(
            R.string.terms_url,
            "exchange.example"
        )
        openUrl(url)
    }

    fun onPrivacyClick() {
        val url = resourceReader.getFormattedString(
            R.string.privacy_url,
            "exchange.example"
        )
        openUrl(url)
    }

    fun onAboutClick() {
        val url = resourceReader.getFormattedString(
            R.string.about_url,
            "exchange.example"
        )
        openUrl(url)
    }

    fun onClose() {
        // skipped is set before the login attempt, so a finishWelcome reached from here or from a
        // later session event already sees it. The analytics event is logged last.
        skipped = true
        loginAnonymousOrExit()
        appEventsFeature.logEvent(AppEvent.Onboarding.SkipClick)
    }

    fun onBack() {
        // This leaves through the router directly, not through runOnce, so it neither sets nor
        // checks the exit flag.
        router.exit()
    }

    fun onGetStartedClick() {
        appEventsFeature.logEvent(AppEvent.Onboarding.GetStartedClick)
        // Onboarding is finished and the primary button shows loading before the story opens. Both
        // callbacks are set on the shared manager instance, replacing any set earlier, and they
        // must be in place before showStory.
        onboardingFeature.finish()

        mutableState.update {
            it.copy(isPrimaryButtonLoading = true)
        }
        val manager = GalveVoManager.getInstance()
        manager.setCloseStoryCallback { storyData, _ ->
            mutableState.update { it.copy(isPrimaryButtonLoading = false) }
            if (storyCtaClicked.get().not()) {
                loginAnonymousOrExit()
            }
        }
        manager.setCallToActionCallback { _, data, url, _ ->
            storyCtaClicked.getAndSet(true)
            val currentStory = data.story
            appEventsFeature.logEvent(
                AppEvent.GalveVo.OnStoryCtaClicked(
                    storyId = currentStory.id,
                    storyTitle = currentStory.title,
                    storySlideIndex = data.index
                )
            )
            // A non-empty id query parameter opens that story in the same reader. A missing or
            // empty id treats the URL as a link to route.
            val storyID = Uri.parse(url).getQueryParameter("id")
            if (storyID != null && storyID.isNotEmpty()) {
                val appearanceManager = AppearanceManager()
                manager.showStory(storyID, manager.context, appearanceManager)
            } else {
                var link = Uri.parse(url)
                if (link.scheme == "https") {
                    link =
                        Uri.parse("exchangeapp://exchange.example/webview?link=${Uri.encode(url)}")
                }
                link = link
                    .buildUpon()
                    .appendQueryParameter("from_story", "true")
                    .build()
                // The reader is closed first. The deep link is pushed 600 ms later, on the
                // unconfined dispatcher in viewModelScope, so clearing the ViewModel during the
                // wait drops the push.
                GalveVoManager.closeStoryReader()
                viewModelScope.launch(
                    context = dispatchers.unconfinedDispatcher(),
                ) {
                    delay(600)
                    deeplinkFeature.pushDeepLink(
                        uri = link,
                        isKnownInstall = false,
                    )
                }
            }

        }
        // A fixed story id, shown with the manager's own context and a fresh AppearanceManager.
        val storyId = "11966"
        val context = manager.context
        val appearanceManager = AppearanceManager()
        manager.showStory(storyId, context, appearanceManager)
    }

    fun onStartLaterClick() {
        // Later stores false and Now stores true through the same setPossible call.
        onboardingFeature.setPossible(false)
    }

    fun onStartNowClick() {
        onboardingFeature.setPossible(true)
    }

    fun onSignUpClick() {
        appEventsFeature.logEvent(AppEvent.Onboarding.SignUpClick)
        onboardingFeature.finish()
        // The auth flow is pushed above the welcome with exitOnSuccessfulAuth set to false. After
        // a successful sign-in, the welcome is left by the Authorized session event through
        // exitWelcome.
        router.navigateTo(
            authFlowFeature.getFragmentScreen(
                params = AuthFlowParams(exitOnSuccessfulAuth = false)
            )
        )
    }

    fun onWelcomeShown() {
        // finishSplash runs before the screen-show event and showSplash runs after it.
        // onSplashClosed uses the same finish-then-show order.
        welcomeInteractor.finishSplash()
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.ONBOARDING_WELCOME))
        welcomeInteractor.showSplash()
    }

    suspend fun shouldShowWelcome(): Boolean {
        // Returns false without waiting when onboarding is not needed. Otherwise it waits for the
        // splash delay and then checks for a deep link, so a deep link handled during the wait
        // keeps the welcome hidden.
        if (!welcomeInteractor.shouldShowOnboarding()) return false
        welcomeInteractor.awaitSplashDelay()
        return !welcomeInteractor.isDeeplinkHandled()
    }

    fun onSplashClosed() {
        welcomeInteractor.finishSplash()
        // When a deep link was handled, permissions are requested and the splash is shown again
        // before the flow closes.
        if (welcomeInteractor.isDeeplinkHandled()) {
            startupPermissionsFeature.requestPermissions()
            welcomeInteractor.showSplash()
        }
        // This shares the exit flag with exitWelcome. After any earlier exit, finishFlow is
        // skipped, and once finishFlow has run, later exitWelcome calls do nothing.
        runOnce {
            router.finishFlow()
        }
    }
}
