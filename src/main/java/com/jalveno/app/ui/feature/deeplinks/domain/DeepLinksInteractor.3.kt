package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.toNewsData
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature
import com.jalveno.app.ui.api.auth.confirmregistration.entity.ConfirmRegistrationParams
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.auth.passwordreset.entity.SetNewPasswordParams
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.deeplinks.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logWarning
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

// Routes incoming deep links to the matching tabs, screens and features.
internal class DeepLinksInteractor(
    private val deeplinkFeature: DeeplinkFeature,
    private val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
    private val fiatCurrenciesDataFeature: FiatCurrenciesDataFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val buyCalculatorsFeature: BuyCalculatorsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val uiConfirmRegistrationFeature: UiConfirmRegistrationFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiPasswordResetFeature: UiPasswordResetFeature,
    private val uiExploreFlowFeature: UiExploreFlowFeature,
    private val uiExploreMainFeature: UiExploreMainFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiBuyFlowFeature: UiBuyFlowFeature,
    private val uiHistoryFlowFeature: UiHistoryFlowFeature,
    private val uiSettingsFlowFeature: UiSettingsFlowFeature,
    private val uiExploreCoinInfoFeature: UiExploreCoinInfoFeature,
    private val passwordResetFeature: PasswordResetFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val discountsFeature: DiscountsFeature,
    private val uiNotificationCenterFeature: UiNotificationCenterFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val uiExploreCoinsFeature: UiExploreCoinsFeature,
    private val exploreMainFilterFeature: ExploreMainFilterFeature,
    private val uiExploreNewsFeature: UiExploreNewsFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val rateUsFeature: RateUsFeature,
    private val uiFeedbackFormFeature: UiFeedbackFormFeature,
    private val feedbackFeatureFactory: FeedbackFeatureFactory,
    private val uiLanguageChoiceFeature: UiLanguageChoiceFeature,
    private val uiPasswordChangeFeature: UiPasswordChangeFeature,
    private val authDataFeature: AuthDataFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val uiReferAFriendFeature: UiReferAFriendFeature,
    private val uiDrareRaFeature: UiDrareRaFeature,
    private val exploreNewsFeature: ExploreNewsFeature,
    private val alertsFeatures: AlertsFeatures,
    private val uiAlertsListFeature: UiAlertsListFeature,
    private val uiDebugMenuFeature: UiDebugMenuFeature,
    private val promosFeature: PromosFeature,
    private val uiReferralProgramFeature: UiReferralProgramFeature,
    private val permissionsFeature: PermissionsFeature,
    private val uiStartupPermissionsFeature: UiStartupPermissionsFeature,
) {

    companion object {
        private const val FAQ_URL =
            "https://exchange.example/faq/mobile-only/?app_device_id="
    }

    private var deepLinksJob: Job? = null
    private val loadingState = MutableStateFlow(false)
    private val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    @OptIn(FlowPreview::class)
    private fun processDeepLink(deepLink: DeepLink) {
        when (deepLink) {
            is DeepLink.Explore.Main -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Main : $deepLink")
                deeplinkFeature.resetLink()
                envCoroutineScope.launch {
                    uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                }
            }
            is DeepLink.ReferAFriendPromo -> launchDeepLinkJob {
                logDebug("Processing deeplink: ReferAFriendPromo : $deepLink")
                deeplinkFeature.resetLink()
                deepLink.referralCode?.let { referAFriendFeature.saveReferralCode(it) }
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.router.backTo(null)
                }
            }
            is DeepLink.ReferralPromoRewardsInfo -> launchDeepLinkJob {
                logDebug("Processing deeplink: ReferralPromoRewardsInfo : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.router.backTo(null)
                }
            }
            is DeepLink.ReferralPromoInviteFriends -> launchDeepLinkJob {
                logDebug("Processing deeplink: ReferralPromoInviteFriends : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.router.backTo(null)
                }
            }
            is DeepLink.Explore.Coin -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Coin : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady(false) { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                awaitTabShown(true)
                val crypto = fetchAllCryptoCurrencies().map { it.ticker }
                val isExistCrypto = crypto.contains(deepLink.ticker.uppercase())
                if (!isExistCrypto) {
                    val header = textFeature.getString(R.string.deeplink_coin_not_found_title).toTextResource()
                    val message = textFeature.getString(R.string.deeplink_coin_not_found_message).toTextResource()
                    val okButton = textFeature.getString(R.string.deeplink_coin_not_found_button).toTextResource()
                    showMessageDialog(message, header, okButton)
                    return@launchDeepLinkJob
                }
                awaitUiIdle()
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinInfoFeature.createScreen(deepLink.ticker))
                }
            }
            is DeepLink.Explore.All -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.All : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                exploreMainFilterFeature.setFilter(deepLink.filter)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinsFeature.createScreen())
                }
            }
            is DeepLink.Explore.Losers -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Losers : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                exploreMainFilterFeature.setFilter(deepLink.filter)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinsFeature.createScreen())
                }
            }
            is DeepLink.Explore.Popular -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Popular : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                exploreMainFilterFeature.setFilter(deepLink.filter)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinsFeature.createScreen())
                }
            }
            is DeepLink.Explore.Gainers -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Gainers : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                exploreMainFilterFeature.setFilter(deepLink.filter)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinsFeature.createScreen())
                }
            }
            is DeepLink.Explore.Recent -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.Recent : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                exploreMainFilterFeature.setFilter(deepLink.filter)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.router.navigateTo(uiExploreCoinsFeature.createScreen())
                }
            }
            is DeepLink.Explore.News -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.News : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                uiExploreFlowFeature.router.navigateTo(uiExploreNewsFeature.createScreen(ScreenAnimations.push()))
            }
            is DeepLink.Explore.NewsWebView -> launchDeepLinkJob {
                logDebug("Processing deeplink: Explore.NewsWebView : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)

                // Open the news list under the article only when there are news to show
                exploreNewsFeature.state.value.content.toNewsData()?.items?.takeUnless { it.isEmpty() }?.let {
                    uiExploreFlowFeature.router.navigateTo(uiExploreNewsFeature.createScreen(ScreenAnimations.push()))
                }

                uiTopFlowFeature.router.navigateTo(
                    uiCustomTabsFeature.createScreen(
                        CustomTabsParams(
                            deepLink.url,
                            actionButtonMode = ActionButtonMode.Share
                        )
                    )
                )
            }
            is DeepLink.Exchange.Calculator -> launchDeepLinkJob {
                logDebug("Processing deeplink: Exchange.Calculator : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady(false) { uiTopFlowFeature.router.backTo(null) }
                val storyId = deepLink.storyId
                val isFromStory = storyId != null

                if (isFromStory) {
                    openStories()
                } else {
                    uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.DEEPLINK)
                    uiExchangeFlowFeature.getRouter("main")?.backTo(null)
                }

                if (deepLink.discountCode == null) {
                    awaitTabShown(true)
                    delay(1)
                    val (currencyFrom, currencyTo) = findCurrencyPair(deepLink.tickerFrom, deepLink.tickerTo)
                    awaitUiIdle()
                    exchangeFeatureFactory.create("main")
                        .setupCalculator(UserRateMode.Float, currencyFrom, deepLink.amount, currencyTo)
                    return@launchDeepLinkJob
                }

                val discountCode = deepLink.discountCode ?: return@launchDeepLinkJob
                delay(20)
                awaitTabShown(true)
                delay(20)
                val (currencyFrom, currencyTo) = findCurrencyPair(deepLink.tickerFrom, deepLink.tickerTo)
                remoteConfigFeature.awaitLoaded()
                discountsFeature.applyDiscount(
                    discountCode,
                    deepLink.discountType,
                    deepLink.storyId,
                    deepLink.discountSource
                )
                // Wait for the first discount update, but no longer than a second
                discountsFeature.discountUpdates
                    .take(1)
                    .onEach {
                        exchangeFeatureFactory.create("main")
                            .setupCalculator(UserRateMode.Float, currencyFrom, deepLink.amount, currencyTo)
                    }
                    .timeout(1.seconds)
                    .catch { }
                    .collect { }
            }
            is DeepLink.Buy.Calculator -> launchDeepLinkJob {
                logDebug("Processing deeplink: Buy.Calculator : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady(false) { uiTopFlowFeature.router.backTo(null) }
                remoteConfigFeature.awaitLoaded()
                uiNavigationTabsFeature.selectTab(Tab.BUY, TabSelectionCause.DEEPLINK)
                uiBuyFlowFeature.openCalculator("main")
                awaitTabShown(true)
                val fiatCurrency = findFiatCurrency(deepLink.fiatTicker)
                val cryptoCurrency = findCryptoCurrency(deepLink.cryptoTicker)
                val calculator = buyCalculatorsFeature.getCalculator("main")
                val fiat = fiatCurrency?.let {
                    BuyCalculatorCurrency(it.code, it.name, it.iconUrl, it.symbol)
                }
                val crypto = cryptoCurrency?.let {
                    BuyCalculatorCurrency(it.code, it.name, it.iconUrl, it.symbol, it.network, it.contractAddress)
                }
                calculator.setupCalculator(fiat, deepLink.amount, crypto, deepLink.paymentMethod)
                awaitUiIdle()
            }
            is DeepLink.History.Transactions -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.History.Transactions : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.HISTORY, TabSelectionCause.DEEPLINK)
                uiHistoryFlowFeature.router.backTo(null)
            }
            is DeepLink.Settings.Root -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.Root : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                uiSettingsFlowFeature.router.backTo(null)
            }
            is DeepLink.Settings.Faq -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.Faq : $deepLink")
                deeplinkFeature.resetLink()
                appEventsFeature.send(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_FAQ
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.router.navigateTo(
                        uiCustomTabsFeature.createScreen(
                            CustomTabsParams(
                                "$FAQ_URL${idFeature.deviceId}",
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.NotificationCenter -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.NotificationCenter : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiNotificationCenterFeature.createScreen())
                }
            }
            is DeepLink.Settings.PlsOnNotifications -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.PlsOnNotifications : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiNotificationCenterFeature.createScreen())
                }
            }
            is DeepLink.Settings.Addresses -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.Addresses : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch { uiSettingsFlowFeature.router.backTo(null) }
            }
            is DeepLink.Settings.RateUs -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.RateUs : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch { rateUsFeature.showInAppReview() }
            }
            is DeepLink.Settings.Language -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.Language : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiLanguageChoiceFeature.createScreen())
                }
            }
            is DeepLink.Settings.Terms -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.Terms : $deepLink")
                deeplinkFeature.resetLink()
                appEventsFeature.send(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_TERMS_OF_USE
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.router.navigateTo(
                        uiCustomTabsFeature.createScreen(
                            CustomTabsParams(
                                textFeature.getFormattedString(R.string.deeplink_terms_of_use_url, "exchange.example"),
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.PrivacyPolicy -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.PrivacyPolicy : $deepLink")
                deeplinkFeature.resetLink()
                appEventsFeature.send(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_PRIVACY_POLICY
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.router.navigateTo(
                        uiCustomTabsFeature.createScreen(
                            CustomTabsParams(
                                textFeature.getFormattedString(R.string.deeplink_privacy_policy_url, "exchange.example"),
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.ChangePassword -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.ChangePassword : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiPasswordChangeFeature.createScreen())
                }
            }
            is DeepLink.Settings.ReferralProgram -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Settings.ReferralProgram : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiReferAFriendFeature.createScreen())
                }
            }
            is DeepLink.Support -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Support : $deepLink")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SUPPORT, TabSelectionCause.DEEPLINK)
            }
            is DeepLink.ConfirmRegistration -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.ConfirmRegistration email=${deepLink.email} code=***")
                deeplinkFeature.resetLink()
                uiTopFlowFeature.router.navigateTo(
                    uiConfirmRegistrationFeature.createScreen(
                        ConfirmRegistrationParams(
                            deepLink.email,
                            deepLink.code,
                            null
                        )
                    )
                )
            }
            is DeepLink.ConfirmAnonymUpgrade -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.ConfirmAnonymUpgrade token=***")
                deeplinkFeature.resetLink()
                remoteConfigFeature.awaitLoaded()
                val isShowJoinModal = isReferralFlowActive() &&
                    !isReferralPromoExpired(remoteConfigFeature.referralPromoExpiration.value) &&
                    referralJoinNowState.canShow()

                runWhenReady {
                    uiTopFlowFeature.router.backTo(null)
                    if (isShowJoinModal) {
                        uiTopFlowFeature.router.newChain(
                            uiReferralProgramFeature.createScreen(
                                JoinNowParams(JoinNowParams.Type.SENDER),
                                ScreenAnimations.modal()
                            ),
                            uiConfirmRegistrationFeature.createScreen(
                                ConfirmRegistrationParams(
                                    deepLink.email,
                                    "",
                                    deepLink.token
                                )
                            )
                        )
                    } else {
                        uiTopFlowFeature.router.navigateTo(
                            uiConfirmRegistrationFeature.createScreen(
                                ConfirmRegistrationParams(
                                    deepLink.email,
                                    "",
                                    deepLink.token
                                )
                            )
                        )
                    }
                }
                referralJoinNowState.markShown()
            }
            is DeepLink.PasswordRecovery -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.PasswordRecovery code=***")
                deeplinkFeature.resetLink()
                runWhenReady {
                    uiTopFlowFeature.router.navigateTo(
                        uiPasswordResetFeature.createScreen(
                            SetNewPasswordParams(
                                passwordResetFeature.email ?: "",
                                deepLink.code
                            )
                        )
                    )
                }
            }
            is DeepLink.Explore.Story -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Explore.Story uri = ${deepLink.uri}")
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                openStories()
            }
            is DeepLink.ChromeTabLink -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.ChromeTabLink uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                runWhenReady {
                    uiTopFlowFeature.router.navigateTo(
                        uiCustomTabsFeature.createScreen(
                            CustomTabsParams(
                                deepLink.url,
                                actionButtonMode = ActionButtonMode.None
                            )
                        )
                    )
                }
            }
            is DeepLink.RateUs.InAppReview -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.RateUs.InAppReview uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                appEventsFeature.send(AppEvent.RateUs.OnInAppReviewDeeplink)
                rateUsFeature.showInAppReview()
            }
            is DeepLink.RateUs.NegativeFeedback -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.RateUs.NegativeFeedback uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                appEventsFeature.send(AppEvent.RateUs.OnNegativeFeedbackDeeplink)
                val feedback = feedbackFeatureFactory.create(
                    "deeplink-negative-feedback",
                    FeedbackParams(null)
                )
                feedback.reset()
                feedback.setRating(2)

                rateUsFeature.onNegativeFeedback()
                uiTopFlowFeature.router.replaceScreen(
                    uiFeedbackFormFeature.createScreen(
                        "deeplink-negative-feedback"
                    )
                )
            }
            is DeepLink.Sell -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.Sell uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                if (uiDrareRaFeature.paymentFlow.value) {
                    uiDrareRaFeature.show()
                }
            }
            is DeepLink.TriggeredAlert -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.TriggeredAlert uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                if (!authDataFeature.isAuthorized()) {
                    return@launchDeepLinkJob
                }
                runWhenReady {
                    alertsFeatures.getFeature(id = null).refresh()
                    uiTopFlowFeature.router.backTo(null)
                }
                appEventsFeature.send(AppEvent.Alerts.OnTriggeredAlert(deepLink.alertId))
            }
            is DeepLink.AlertsList -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.AlertsList uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiAlertsListFeature.createScreen())
                }
            }
            is DeepLink.DebugMenu -> {
                logDebug("Processing deeplink: DeepLink.DebugMenu uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                uiTopFlowFeature.router.replaceScreen(uiDebugMenuFeature.createScreen())
            }
            is DeepLink.SafepalInfo -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.SafepalInfo uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                promosFeature.refresh()
                remoteConfigFeature.awaitLoaded()
                val isCorrectFlow = remoteConfigFeature.isSafepalPromoEnabled.value
                if (!isCorrectFlow) {
                    return@launchDeepLinkJob
                }
                runWhenReady { }
                envCoroutineScope.launch {
                    promosFeature.showInfo()
                }
            }
            is DeepLink.SafepalWon -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.SafepalWon userId = ${deepLink.userId}")
                deeplinkFeature.resetLink()
                promosFeature.refresh()
                remoteConfigFeature.awaitLoaded()
                val isCorrectFlow = remoteConfigFeature.isSafepalPromoEnabled.value
                if (deepLink.userId != authDataFeature.userId || isCorrectFlow == false) {
                    return@launchDeepLinkJob
                }
                appEventsFeature.send(
                    AppEvent.Safepal.YouWonBottomSheetShown
                )
            }
            is DeepLink.SafepalLost -> launchDeepLinkJob {
                logDebug("Processing deeplink: DeepLink.SafepalLost userId = ${deepLink.userId}")
                deeplinkFeature.resetLink()
                promosFeature.refresh()
                remoteConfigFeature.awaitLoaded()
                val isCorrectFlow = remoteConfigFeature.isSafepalPromoEnabled.value
                if (deepLink.userId != authDataFeature.userId || isCorrectFlow == false) {
                    return@launchDeepLinkJob
                }
                appEventsFeature.send(
                    AppEvent.Safepal.YouLostBottomSheetShown
                )
            }
            is DeepLink.Auth -> launchDeepLinkJob {
                val uri = deepLink.uri
                val fromStories = deepLink.fromStories
                logDebug("Processing deeplink: DeepLink.Auth uri = $uri fromStories = $fromStories")
                deeplinkFeature.resetLink()
                if (deepLink.fromStories) {
                    uiTopFlowFeature.router.replaceScreen(
                        uiAuthFlowFeature.createScreen(
                            AuthFlowParams(false, isOpenStoriesDisabled = true),
                            null
                        )
                    )
                } else {
                    if (authDataFeature.isAuthorized()) {
                        return@launchDeepLinkJob
                    }
                    uiTopFlowFeature.router.backTo(null)
                    uiTopFlowFeature.router.navigateTo(
                        uiAuthFlowFeature.createScreen(
                            AuthFlowParams(true),
                            null
                        )
                    )
                }
            }
            is DeepLink.Unknown -> launchDeepLinkJob {
                logWarning("Processing deeplink: DeepLink.Unknown uri = ${deepLink.uri}")
                deeplinkFeature.resetLink()
                runWhenReady { uiTopFlowFeature.router.backTo(null) }
            }
            is DeepLink.None -> Unit
        }
    }
}
