/*
 * Backs the main settings screen: it builds one SettingsViewState from the current values of the
 * login, language, appearance, referral and notification-center sources, then keeps that state
 * current by collecting those flows in viewModelScope from the init block. Dialog state lives in a
 * separate StateFlow, and one-off error messages go out through a SharedFlow. Click handlers
 * usually log an analytics item event first, then navigate. Screens that belong inside settings go
 * through the local router, while auth, refer-a-friend, rate-us and welcome go through the
 * top-flow router. Erasing anonymous data runs from showEraseAnonymDataDialog, through
 * confirmEraseAnonymData, to a logout whose result event picks the next dialog.
 */
package com.jalveno.app.features.settings.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.settings.domain.AppearanceInteractor
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.SettingsItem
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature
import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.welcome.createWelcomeScreen
import com.valsarex.system.navigation.FlowRouter
import com.jalveno.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent

/**
 * Every collaborator is constructor-injected, and nothing is loaded until the init block starts
 * the observers. The three public flows below are the screen's only outputs.
 */
internal class SettingsViewModel @Inject constructor(
    private val languages: LanguagesFeature,
    private val appearance: AppearanceInteractor,
    private val router: FlowRouter,
    private val authFlow: UiAuthFlowFeature,
    private val notificationCenterUi: UiNotificationCenterFeature,
    private val topFlow: UiTopFlowFeature,
    private val navigationTabs: UiNavigationTabsFeature,
    private val authLogin: AuthLoginFeature,
    private val accountInfo: AccountInfoFeature,
    private val config: ConfigFeature,
    private val appEvents: AppEventsFeature,
    private val appearanceChoice: UiAppearanceChoiceFeature,
    private val notificationCenter: NotificationCenterFeature,
    private val rateUs: RateUsFeature,
    private val languageChoice: UiLanguageChoiceFeature,
    private val referAFriend: ReferAFriendFeature,
    private val uiReferAFriend: UiReferAFriendFeature,
    private val customTabs: UiCustomTabsFeature,
    private val deviceId: DeviceIdFeature,
    private val resourceReader: ResourceReader,
    private val alertsList: UiAlertsListFeature,
    private val onboarding: UiOnboardingFeature,
    private val welcome: UiWelcomeFeature,
    private val abTests: AbTestsFeature,
    private val splash: SplashFeature,
    private val authData: AuthDataFeature
) : ViewModel() {

    /**
     * Holds at most one dialog at a time, and None means no dialog is shown. Both the click
     * handlers and the login-event observer write to it, so whichever runs last decides what is
     * visible.
     */
    private val mutableDialogState: MutableStateFlow<SettingsMainDialogState> =
        MutableStateFlow(SettingsMainDialogState.None)
    val dialogState: StateFlow<SettingsMainDialogState> = mutableDialogState

    /**
     * Seeded synchronously from the current values of the injected flows, so the first frame
     * already has the flags right and does not wait for the observers. Property initializers run
     * in declaration order, so this must stay above the init block, which writes into it.
     */
    private val mutableViewState: MutableStateFlow<SettingsViewState> =
        MutableStateFlow(getInitialViewState())
    val viewState: StateFlow<SettingsViewState> = mutableViewState

    /**
     * Created with no replay and no buffer. An emit with no collector is dropped, and with a
     * collector it suspends until the event is delivered. An error raised while the screen is not
     * collecting is therefore lost rather than shown later.
     */
    private val mutableEvents: MutableSharedFlow<SettingsEvent> = MutableSharedFlow()
    val events: SharedFlow<SettingsEvent> = mutableEvents

    /**
     * The observers are launched before accountInfo.refresh(), so the account-info events
     * collector is already running when the refresh starts.
     */
    init {
        observeCurrentLanguage()
        observeAppearance()
        observeReferAFriendState()
        observeNotificationCenterState()
        observeAccountInfoRefreshEvents()
        observeLoginState()
        observeLogoutEvents()
        accountInfo.refresh()
    }

    /**
     * Reads each source's current value once and does not subscribe. Language and appearance start
     * as LcenState.None until their flows deliver Content. For an authorized user,
     * canEraseAnonymData is false and crypto alerts and addresses are enabled. For a user who is
     * not authorized, all three are inverted.
     */
    private fun buildViewState(): SettingsViewState {
        val isAuthorized = authLogin.state.value.isAuthorized
        return SettingsViewState(
            language = LcenState.None,
            appearance = LcenState.None,
            showGooglePlayButton = config.config.targetStore == TargetStore.GooglePlay,
            canEraseAnonymData = !isAuthorized,
            isNotificationCenterWarning = computeNotificationWarning(
                generalNotifications = notificationCenter.generalState.value,
                cryptoAlertsLoadableState = notificationCenter.alertSettingsState.value,
                isLoggedIn = isAuthorized,
            ),
            isReferAFriendAvailable = referAFriend.state.value.referralLinkState is ReferralLinkState.Available,
            isCryptoAlertsEnabled = isAuthorized,
            isMyAddressesEnabled = isAuthorized,
        )
    }

    /**
     * Used only to seed mutableViewState; after that the observers own every field.
     */
    private fun getInitialViewState(): SettingsViewState = buildViewState()
    private fun isEnglish() = languages.isSupported(Language.English)

    private fun observeAccountInfoRefreshEvents() {
        accountInfo.events().onEach {
            when (it) {
                is AccountInfoEvent.Success -> {
                    // do nothing
                }

                is AccountInfoEvent.Error -> {
                    // An error whose message is null is ignored, so the user sees nothing for it.
                    val message = it.error.message
                    if (message != null) {
                        mutableEvents.emit(SettingsEvent.Error(message))
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each emission replaces the appearance field with Content, which ends the initial None state.
     */
    private fun observeAppearance() {
        appearance.flow.onEach { appearance ->
            mutableViewState.value = mutableViewState.value.copy(appearance = LcenState.Content(appearance))
        }.launchIn(viewModelScope)
    }

    /**
     * Only currentLanguage is taken from each LanguagesFeature state. Everything else in that
     * state is ignored here.
     */
    private fun observeCurrentLanguage() {
        languages.state.onEach { state ->
            mutableViewState.value = mutableViewState.value.copy(language = LcenState.Content(state.currentLanguage))
        }.launchIn(viewModelScope)
    }

    /**
     * Languages is combined in only so that a language change re-runs this block; its value is
     * discarded. A language change therefore rewrites the same three flags with the same
     * login-derived value.
     */
    private fun observeLoginState() {
        combine(
            authLogin.state,
            languages.state,
        ) { loginState, _ ->
            loginState.isAuthorized
        }.onEach { isAuthorized ->
            mutableViewState.update {
                // These three flags must stay in step with the ones set in buildViewState, or the
                // first frame and later updates would disagree.
                it.copy(
                    canEraseAnonymData = !isAuthorized,
                    isCryptoAlertsEnabled = isAuthorized,
                    isMyAddressesEnabled = isAuthorized,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only Error and an anonymous SuccessLogout change anything here. Success,
     * SuccessAnonymUpgradeConfirm and a SuccessLogout that is not anonymous leave the state as it
     * is.
     */
    private fun observeLogoutEvents() {
        authLogin.events
            .onEach { event ->
                when (event) {
                    is LoginEvent.Success -> {}
                    is LoginEvent.Error -> {
                        // Closes any open dialog, including the progress dialog from
                        // confirmEraseAnonymData, before the error message is sent.
                        mutableDialogState.update { SettingsMainDialogState.None }
                        // A BaseInternalException carries its own text resource, and any other
                        // throwable falls back to the general error string. Either way it is
                        // resolved to plain text before emitting.
                        val error = when (event.error) {
                            is BaseInternalException -> event.error.textMessage
                            else -> R.string.Error_General.toTextResource()
                        }
                        mutableEvents.emit(SettingsEvent.Error(resourceReader.resolveText(error)))
                    }

                    is LoginEvent.SuccessLogout -> {
                        // This branch turns the progress dialog into the confirmation that the
                        // data was erased, and sets the splash flag so the splash screen is
                        // requested.
                        if (event.isAnonymFlow) {
                            splash.setShouldShow(true)
                            mutableDialogState.update { SettingsMainDialogState.ShowAnonymDataErasedDialog }
                        }
                    }

                    is LoginEvent.SuccessAnonymUpgradeConfirm -> {}
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Recomputes the warning whenever general notification state, crypto-alert settings, login or
     * language changes. Language is a trigger only, since its value is ignored. Because all four
     * sources are StateFlows, combine emits as soon as it starts, with no wait for a first change.
     */
    private fun observeNotificationCenterState() {
        viewModelScope.launch {
            combine(
                notificationCenter.generalState,
                notificationCenter.alertSettingsState,
                authLogin.state,
                languages.state,
            ) { generalNotifications, cryptoAlertsLoadableState, loginState, _ ->
                computeNotificationWarning(
                    generalNotifications = generalNotifications,
                    cryptoAlertsLoadableState = cryptoAlertsLoadableState,
                    isLoggedIn = loginState.isAuthorized,
                )
            }.collect {
                mutableViewState.update { state ->
                    state.copy(isNotificationCenterWarning = it)
                }
            }
        }
    }

    /**
     * True only when the referral link state is Available. Any other state hides the item.
     */
    private fun observeReferAFriendState() {
        viewModelScope.launch {
            referAFriend.state.collect {
                mutableViewState.value = mutableViewState.value.copy(
                    isReferAFriendAvailable = it.referralLinkState is ReferralLinkState.Available
                )
            }
        }
    }

    /**
     * Has the same effect as dismissDialog. Both reset the dialog state to None.
     */
    fun hideDialog() {
        mutableDialogState.value = SettingsMainDialogState.None
    }

    fun dismissDialog() {
        mutableDialogState.update { SettingsMainDialogState.None }
    }

    /**
     * The progress dialog is set before logout starts, so it is already visible when the result
     * event arrives. The observeLogoutEvents handler then replaces it with the erased dialog, or
     * with None on error.
     */
    fun confirmEraseAnonymData() {
        mutableDialogState.update { SettingsMainDialogState.ShowEraseAnonymDataProgressDialog }
        authLogin.logout(isAnonymFlow = true)
    }

    /**
     * The decision rests on viewState's isCryptoAlertsEnabled, which mirrors authorization. A user
     * who is not logged in is sent to the auth flow on the top-flow router with
     * exitOnSuccessfulAuth set.
     */
    fun onCryptoAlertsClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.CRYPTO_ALERTS))
        if (viewState.value.isCryptoAlertsEnabled) {
            router.navigateTo(alertsList.getFragmentScreen())
        } else {
            topFlow.getFlowRouter().navigateTo(
                authFlow.getFragmentScreen(
                    AuthFlowParams(exitOnSuccessfulAuth = true),
                )
            )
        }
    }

    fun showEraseAnonymDataDialog() {
        mutableDialogState.update { SettingsMainDialogState.ShowEraseAnonymDataDialog }
    }

    fun onBackClick() {
        router.exit()
    }

    /**
     * The steps run in this order: select the Explore tab, call backTo(null) on the top-flow
     * router, push the welcome screen built with shouldJumpToWelcome, close any dialog, and only
     * then clear the auth data.
     */
    fun onWelcomeNavigate() {
        navigationTabs.selectTab(
            tab = Tab.EXPLORE,
            cause = TabSelectionCause.APP_NAVIGATION,
        )

        topFlow.getFlowRouter().backTo(null)

        val welcomeScreen = createWelcomeScreen(
            abTestsFeature = abTests,
            uiWelcomeFeature = welcome,
            uiOnboardingFeature = onboarding,
            shouldJumpToWelcome = true,
        )
        topFlow.getFlowRouter().navigateTo(welcomeScreen)

        mutableDialogState.update { SettingsMainDialogState.None }
        authData.logout()
    }

    /**
     * Pushes a fresh Settings screen on the local router.
     */
    fun openMainScreen() {
        router.navigateTo(Screens.Settings())
    }

    /**
     * Opens the account screen on the local router, with no analytics event.
     */
    fun onAccountClick() {
        router.navigateTo(Screens.account())
    }

    // Over the tabs, as the exchange calculator opens it: its share button sits where the tab bar would be.
    fun onReferAFriendClick() {
        topFlow.getFlowRouter().navigateTo(uiReferAFriend.createScreen())
    }

    fun onAppearanceClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.APPEARANCE))
        router.navigateTo(appearanceChoice.getFragmentScreen())
    }

    /**
     * Logs two events, the item click and the FAQ screen show. It then opens the FAQ page in a
     * custom-tab activity whose query string carries the current device id, with a share action
     * button and the forward animation.
     */
    fun onFaqClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.FAQ))
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_FAQ))
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = "https://exchange.example/faq/mobile-only/?app_device_id=${deviceId.getDeviceId()}",
                    actionButtonMode = ActionButtonMode.Share,
                ),
                ScreenAnimations.forwardAnimation,
            )
        )
    }

    /**
     * Logs the language item click, then opens the language choice screen on the local router.
     */
    fun onLanguageClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.LANGUAGE))
        router.navigateTo(languageChoice.getFragmentScreen())
    }

    /**
     * Unlike the crypto-alerts and addresses paths, this opens the auth flow with default params,
     * without exitOnSuccessfulAuth.
     */
    fun onAuthRequired() {
        topFlow.getFlowRouter().navigateTo(authFlow.getFragmentScreen())
    }

    /**
     * Same gate as onCryptoAlertsClick, but read from isMyAddressesEnabled. That flag is set from
     * the same login value, so the two always agree.
     */
    fun onAddressesClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.MY_ADDRESSES))
        if (viewState.value.isMyAddressesEnabled) {
            router.navigateTo(Screens.addresses())
        } else {
            val params = AuthFlowParams(exitOnSuccessfulAuth = true)
            topFlow.getFlowRouter().navigateTo(authFlow.getFragmentScreen(params))
        }
    }

    /**
     * Logs the notification-center item click, then opens its screen on the local router.
     */
    fun onNotificationCenterClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.NOTIFICATION_CENTER))
        router.navigateTo(notificationCenterUi.getFragmentScreen())
    }

    /**
     * The link comes from a string resource formatted with a host argument. It opens in a custom
     * tab with a share button after the click and screen-show events are logged.
     */
    fun onPrivacyPolicyClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.PRIVACY_POLICY))
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_PRIVACY_POLICY))
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = resourceReader.getFormattedString(
                        stringRes = R.string.Agreement_PrivacyPolicy_Link,
                        "exchange.example",
                    ),
                    actionButtonMode = ActionButtonMode.Share,
                ),
                ScreenAnimations.forwardAnimation,
            )
        )
    }

    /**
     * Follows the same steps as onPrivacyPolicyClick, using the terms-of-use string resource and
     * analytics screen.
     */
    fun onTermsOfUseClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.TERMS_OF_USE))
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_TERMS_OF_USE))
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = resourceReader.getFormattedString(
                        stringRes = R.string.Agreement_TermsOfUse_Link,
                        "exchange.example",
                    ),
                    actionButtonMode = ActionButtonMode.Share,
                ),
                ScreenAnimations.forwardAnimation,
            )
        )
    }

    /**
     * Loading counts as unavailable. For example, a tap before the review state resolves opens the
     * rate-us screen instead of waiting. Only InAppReviewAvailable logs the extra RateUs event and
     * asks the platform review dialog to show.
     */
    fun onRateUsClick() {
        appEvents.logEvent(AppEvent.OnSettings.ItemClick(SettingsItem.RATE_US))
        when (rateUs.state.value) {
            RateUsState.Loading,
            RateUsState.InAppReviewUnavailable,
                -> {
                // navigate to the RateUs screen because we don't have an in-app review dialog to show
                // (over the tabs, as the exchange's rating opens it: its button sits where the tab bar would be)
                topFlow.getFlowRouter().navigateTo(Screens.rateUs())
            }

            RateUsState.InAppReviewAvailable -> {
                appEvents.logEvent(AppEvent.RateUs.OnSettingsRateUsClick)
                rateUs.requestReview()
            }
        }
    }

    fun doNothing() {}

    /**
     * Logs the main settings screen-show event. It is separate from init so that each showing of
     * the screen can be counted.
     */
    fun onScreenShown() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_MAIN))
    }
}
