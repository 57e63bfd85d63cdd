/*
 * Runs the splash and onboarding screen: it decides whether onboarding is shown, publishes that as
 * an LcenState content with loading flags, and sends one-off view events such as error snackbars.
 * Startup can end by skipping, by closing a story, by a session becoming authorized or by an
 * onboarding event. The navigateToMain and navigateBack exits share the actionStarted flag, so
 * only the first exit to run takes effect. If no login method is stored, the screen starts an
 * anonymous login and relies on the session and login flows observed from init to report the
 * outcome. Story buttons open a story reader whose close and call-to-action callbacks either
 * continue startup or pass a deeplink on.
 */
package com.jalveno.app.ui.feature.onboarding.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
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
import com.jalveno.app.ui.feature.onboarding.R
import com.jalveno.app.ui.feature.onboarding.domain.SplashInteractor
import com.jalveno.app.ui.feature.onboarding.ui.view.ErrorTag
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashViewEvent
import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.GalveVoManager
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Every collector is launched in viewModelScope, so all observation stops when the ViewModel is
 * cleared.
 */
class SplashViewModel @Inject constructor(
    private val router: FlowRouter,
    private val interactor: SplashInteractor,
    private val authData: AuthDataFeature,
    private val authLogin: AuthLoginFeature,
    private val authFlow: UiAuthFlowFeature,
    private val session: SessionFeature,
    private val appEvents: AppEventsFeature,
    private val onboarding: OnboardingFeature,
    private val customTabs: UiCustomTabsFeature,
    private val navigationTabs: UiNavigationTabsFeature,
    private val exploreFlow: UiExploreFlowFeature,
    private val exchangeFlow: UiExchangeFlowFeature,
    private val buyFlow: UiBuyFlowFeature,
    private val resourceReader: ResourceReader,
    private val dispatchers: Dispatchers,
    private val deeplink: DeeplinkFeature,
    private val startupPermissions: UiStartupPermissionsFeature,
) : ViewModel() {

    /**
     * Holds None until loadState publishes Content. Handlers that change a loading flag first
     * check for Content and do nothing while the state is still None.
     */
    private val mutableState = MutableStateFlow<LcenState<SplashViewState>>(initialState())
    val state: StateFlow<LcenState<SplashViewState>> = mutableState

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped.
     * While a collector is present, emit suspends until it receives the event.
     */
    private val mutableEvents = MutableSharedFlow<SplashViewEvent>()
    internal val events: Flow<SplashViewEvent> = mutableEvents

    // Set once a story call-to-action was handled, so closing the story reader does not continue startup.
    private val ctaClicked = AtomicBoolean(false)

    /**
     * Read and set by runOnce only, and never cleared, so this ViewModel can run at most one exit
     * action.
     */
    private val actionStarted = AtomicBoolean(false)

    /**
     * The observers start in init, so a session or onboarding event that arrives before the view
     * is bound can still trigger navigation.
     */
    init {
        trackSplashStart()
        loadState()
        observeCompletionEvents()
        observeLogInState()
        observeLogInEvents()
    }

    private fun initialState(): LcenState<SplashViewState> = LcenState.None

    private fun loadState() {
        // With the unconfined dispatcher, the block runs synchronously inside init until its first
        // suspension.
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            // The delay runs only when onboarding is due. Both checks are made again after it, so
            // a deeplink that arrives during the wait suppresses onboarding: onboarding due plus a
            // deeplink gives shouldOnboarding false.
            if (interactor.shouldShowOnboarding()) interactor.awaitSplashDelay()
            val shouldOnboarding = interactor.shouldShowOnboarding() && !interactor.hasDeeplink()
            mutableState.update {
                LcenState.Content(
                    SplashViewState(shouldOnboarding, false, false)
                )
            }
            // The availability event is logged only when the onboarding content will actually be
            // shown.
            if (shouldOnboarding) appEvents.logEvent(AppEvent.SplashIntroIsAvailable)
        }
    }

    /**
     * Main and back navigation share one runOnce flag. Whichever runs first wins, and later
     * session or onboarding events cannot navigate again. Main is the root of the top flow (the
     * tabs): going back to it also closes an auth flow opened from here above the splash.
     */
    private fun navigateToMain() = runOnce { router.backTo(null) }
    private fun navigateBack() = runOnce { router.exit() }

    /**
     * When a deeplink is pending, the startup permission request is skipped and the splash is
     * marked shown before the screen exits. Without a deeplink, it simply goes back.
     */
    private fun finishStartup() {
        if (interactor.hasDeeplink()) {
            startupPermissions.skipRequest()
            interactor.showSplash()
        }
        navigateBack()
    }

    // Only the first navigation request is executed.
    private fun runOnce(action: () -> Unit) {
        if (!actionStarted.getAndSet(true)) action()
    }

    private fun checkAuthAndProceed() {
        // A null login method starts an anonymous login, and this method does not navigate.
        // Leaving the screen then depends on a session event handled in observeCompletionEvents.
        if (authData.loginMethod == null) {
            authLogin.login(LoginRequest.Anonym)
        } else {
            navigateToMain()
        }
    }

    private fun observeCompletionEvents() {
        // Both authorized variants lead to main. Because navigateToMain goes through runOnce,
        // repeated or late values do nothing once an exit has run.
        session.state
            .onEach { event ->
                when (event) {
                    SessionEvent.Authorized,
                    SessionEvent.AuthorizedAnonym -> {
                        navigateToMain()
                    }

                    SessionEvent.Unauthorized -> Unit
                }
            }.launchIn(viewModelScope)

        onboarding.events.onEach { event: OnboardingEvent ->
            when (event) {
                // navigateToMain runs first, and tab selection and the router reset still happen
                // even if another exit already used runOnce. The buy router may be null, in which
                // case the reset is skipped.
                OnboardingEvent.NavigateToBuy -> {
                    navigateToMain()
                    navigationTabs.selectTab(Tab.BUY, TabSelectionCause.DEEPLINK)
                    buyFlow.getFlowRouter("main")?.backTo(null)
                }

                OnboardingEvent.NavigateToExchange -> {
                    navigateToMain()
                    // The exchange branch passes APP_NAVIGATION as the cause, while the buy and
                    // explore branches pass DEEPLINK.
                    navigationTabs.selectTab(
                        Tab.EXCHANGE,
                        TabSelectionCause.APP_NAVIGATION,
                    )
                    exchangeFlow.getFlowRouter("main").backTo(null)
                }

                OnboardingEvent.NavigateToExplore -> {
                    navigateToMain()
                    navigationTabs.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                    exploreFlow.getFlowRouter().backTo(null)
                }

                OnboardingEvent.OnboardingSkipped -> {
                    navigateToMain()
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun observeLogInEvents() {
        viewModelScope.launch {
            authLogin.events.collect { event: LoginEvent ->
                when (event) {
                    is LoginEvent.Error -> {
                        (mutableState.value as? LcenState.Content<SplashViewState>)?.let { content ->
                            mutableState.update { content.withValue(content.value.copy(isSkipButtonLoading = false)) }
                        }

                        val cause = event.error
                        // A cancellation ends handling without a snackbar. Every other error shows
                        // a recoverable snackbar whose retry action calls onSkip, which starts the
                        // anonymous login again.
                        if (cause is CancellationException) return@collect

                        mutableEvents.emit(
                            SplashViewEvent.ShowRecoverableErrorSnackbar(
                                ErrorTag.LoginAnon,
                                errorMessageResource(cause),
                                this@SplashViewModel::onSkip,
                            ),
                        )
                    }

                    is LoginEvent.Success -> {
                        // A successful login hides the splash and removes any earlier login error
                        // snackbar. Navigation is still left to the session observer.
                        interactor.hideSplash()
                        mutableEvents.emit(SplashViewEvent.HideError(ErrorTag.LoginAnon))
                    }

                    is LoginEvent.SuccessLogout,
                    is LoginEvent.SuccessAnonymUpgradeConfirm,
                    -> Unit
                }
            }
        }
    }

    private fun observeLogInState() {
        viewModelScope.launch {
            authLogin.state.collect { loginState: LoginState ->
                when (loginState) {
                    is LoginState.Loading -> {
                        // A Loading state that arrives before Content exists is ignored. Otherwise
                        // the skip button shows its loader, and any stale login error is hidden
                        // before the new attempt.
                        val content = mutableState.value as? LcenState.Content<SplashViewState> ?: return@collect
                        mutableState.update { content.withValue(content.value.copy(isSkipButtonLoading = true)) }
                        mutableEvents.emit(SplashViewEvent.HideError(ErrorTag.LoginAnon))
                    }

                    is LoginState.AuthorizedAnonym,
                    is LoginState.Authorized,
                    is LoginState.Unauthorized,
                    -> Unit
                }
            }
        }
    }

    /**
     * ServerException is matched before BaseInternalException, so a server error gets the generic
     * text even if it is also a BaseInternalException. Only other BaseInternalException errors
     * supply their own message.
     */
    private fun errorMessageResource(cause: Throwable): TextResource {
        return when (cause) {
            is ServerException -> R.string.h.toTextResource()
            is BaseInternalException -> cause.textMessage
            else -> R.string.h.toTextResource()
        }
    }

    /**
     * Pushes a custom tabs activity screen onto the splash router with no action button.
     */
    private fun openUrl(url: String) {
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = url,
                    actionButtonMode = ActionButtonMode.None,
                )
            )
        )
    }

    /**
     * The primary button shows its loader until the story reader is closed.
     */
    private fun openOnboardingStories(storyId: String) {
        (mutableState.value as? LcenState.Content<SplashViewState>)?.let { content ->
            mutableState.update { content.withValue(content.value.copy(isPrimaryButtonLoading = true)) }
        }

        val storyManager = GalveVoManager.getInstance()

        // Both callbacks are set on the shared GalveVoManager instance, so each call replaces
        // the ones set before. They must be set before showStory below.
        storyManager.setCloseStoryCallback { _, _ ->
            (mutableState.value as? LcenState.Content<SplashViewState>)?.let { content ->
                mutableState.update { content.withValue(content.value.copy(isPrimaryButtonLoading = false)) }
            }
            // After a call-to-action, closing the reader does not continue startup, because the
            // deeplink pushed by the callback takes over.
            if (!ctaClicked.get()) checkAuthAndProceed()
        }

        storyManager.setCallToActionCallback { _, slide, url, _ ->
            ctaClicked.getAndSet(true)
            val story = slide.story
            appEvents.logEvent(
                AppEvent.GalveVo.OnStoryCtaClicked(story.id, story.title, slide.index)
            )

            // A call-to-action URL with a non-empty id query parameter opens that story in the
            // same reader and stops there. The reader stays open and no deeplink is pushed.
            val storyId = Uri.parse(url).getQueryParameter("id")

            if (storyId.isNullOrEmpty().not()) {
                storyManager.showStory(storyId, storyManager.context, AppearanceManager())
                return@setCallToActionCallback
            }

            // An https URL is wrapped, percent-encoded, as the link parameter of the app's webview
            // deeplink. URLs with any other scheme are used unchanged.
            val target = url.takeIf { Uri.parse(it).scheme == "https" }?.let {
                "exchangeapp://exchange.example/webview?link=${Uri.encode(it)}"
            } ?: url

            // Every deeplink pushed from a story carries the from_story marker.
            val uri = Uri.parse(target).buildUpon()
                .appendQueryParameter("from_story", "true")
                .build()
            // The reader is closed first, and the deeplink is pushed 600 ms later on the
            // unconfined dispatcher in viewModelScope. If the ViewModel is cleared within that
            // time, the push is cancelled.
            GalveVoManager.closeStoryReader()
            viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
                delay(600)
                deeplink.pushDeepLink(uri, isKnownInstall = false)
            }
        }

        storyManager.showStory(storyId, storyManager.context, AppearanceManager())
    }

    private fun trackSplashStart() {
        appEvents.logEvent(AppEvent.SplashStart)
    }

    /**
     * Logs the screen size in dp and the pixel density as two separate configuration events.
     */
    fun trackScreenConfiguration(screenHeightDp: Int, screenWidthDp: Int, density: Float) {
        appEvents.logEvent(
            AppEvent.OnConfiguration.OnScreenResolution(
                screenHeight = screenHeightDp,
                screenWidth = screenWidthDp,
            )
        )
        appEvents.logEvent(AppEvent.OnConfiguration.OnPixelRatio(density))
    }

    /**
     * The terms, privacy and help links are formatted from string resources with SITE_HOST and
     * opened through openUrl.
     */
    fun openTerms() = openUrl(
        resourceReader.getFormattedString(R.string.c, SITE_HOST)
    )

    fun openPrivacy() = openUrl(
        resourceReader.getFormattedString(R.string.e, SITE_HOST)
    )

    fun openHelp() = openUrl(
        resourceReader.getFormattedString(R.string.g, SITE_HOST)
    )

    /**
     * Finishes the whole flow directly, without the runOnce flag.
     */
    fun onBack() = router.finishFlow()

    fun onWelcomeShown() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.ONBOARDING_WELCOME))
        interactor.showSplash()
    }

    /**
     * The onboarding state is reset before the story reader opens with the fixed story id.
     */
    fun onGetStartedClick() {
        appEvents.logEvent(AppEvent.Onboarding.GetStartedClick)
        onboarding.reset()
        openOnboardingStories("11966")
    }

    fun onContinueClick() = finishStartup()

    fun hideOnboardingLoader() {
        onboarding.setPossible(false)
    }

    fun showOnboardingLoader() {
        onboarding.setPossible(true)
    }

    /**
     * The auth flow opens above the splash with exitOnSuccessfulAuth false, so leaving it after a
     * successful login relies on the session observer navigating to main.
     */
    fun onSignUpClick() {
        appEvents.logEvent(AppEvent.Onboarding.SignUpClick)
        onboarding.reset()
        router.navigateTo(
            authFlow.getFragmentScreen(AuthFlowParams(exitOnSuccessfulAuth = false))
        )
    }

    /**
     * Startup proceeds before the click is logged.
     */
    fun onSkip() {
        checkAuthAndProceed()
        appEvents.logEvent(AppEvent.Onboarding.SkipClick)
    }

    /**
     * Delegates completely to the interactor, and no navigation or state change happens here.
     */
    fun onRetryClick() = interactor.finishSplash()

    companion object {
        private const val SITE_HOST = "exchange.example"
    }
}
