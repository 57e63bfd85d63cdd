package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.ui.api.auth.confirmregistration.entity.ConfirmRegistrationParams
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.auth.passwordreset.entity.SetNewPasswordParams
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.jalveno.app.ui.feature.deeplinks.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logWarning
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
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
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.deeplinks.domain.entity.LoadingOperationState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Turns deep links into navigation across many features. It runs at most one processing job at a
 * time and publishes its progress through `loadingFlow`.
 */
class DeepLinksInteractor @Inject internal constructor(
    private val deeplinkFeature: DeeplinkFeature,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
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
    private val appEventsFeature: AppEventsFeature,
    private val uiLanguageChoiceFeature: UiLanguageChoiceFeature,
    private val uiPasswordChangeFeature: UiPasswordChangeFeature,
    private val authDataFeature: AuthDataFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val uiReferAFriendFeature: UiReferAFriendFeature,
    private val resourceReader: ResourceReader,
    private val deviceIdFeature: DeviceIdFeature,
    private val drareRaFeature: UiDrareRaFeature,
    private val newsFeature: ExploreNewsFeature,
    private val alertsFeatures: AlertsFeatures,
    private val uiAlertsListFeature: UiAlertsListFeature,
    private val uiDebugMenuFeature: UiDebugMenuFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val buyDiscountsFeature: BuyDiscountsFeature,
    private val promosFeature: PromosFeature,
    private val uiSafepalInfoFeature: UiSafepalInfoFeature,
    private val uiReferralProgramFeature: UiReferralProgramFeature,
    private val uiJoinNowFeature: UiJoinNowFeature,
    private val uiAlreadyRegisteredFeature: UiAlreadyRegisteredFeature,
    private val referralPromoJoinNowAuthOriginStore: ReferralPromoJoinNowAuthOriginStore,
    private val permissionsFeature: PermissionsFeature,
    private val uiStartupPermissionsFeature: UiStartupPermissionsFeature,
    private val uiBuyCalculatorFeature: UiBuyCalculatorFeature,
) {
    // Starts as `None`, so collectors see a defined value before any deep link has been handled.
    private val loadingState =
        MutableStateFlow<LoadingOperationState>(LoadingOperationState.None)
    // Read-only view of `loadingState`, so only this class can change the loading state.
    val loadingFlow: StateFlow<LoadingOperationState> = loadingState

    // Null until the first `withProcessingJob` call. After that it holds only the most recently
    // launched job.
    private var deepLinksJob: Job? = null

    // Cancels the running processing job and starts the given block as the new one.
    private fun withProcessingJob(block: suspend () -> Unit) {
        // Cancelling before launching keeps at most one deep link in processing, so a newer link
        // always wins. The old job stops only at its next suspension point, so anything it did
        // before then stays done. On the first call there is no job yet and the safe call skips
        // the cancel.
        deepLinksJob?.cancel()
        // The job runs in the injected environment scope rather than the caller's, so it keeps
        // running after the caller is gone, until a newer call or the scope itself cancels it.
        deepLinksJob = envCoroutineScope.launch {
            block()
        }
    }

    // Suspends while the currencies are fetched. It never throws on a failed result; it returns an
    // empty list instead.
    private suspend fun getAllCryptoCurrencies(): List<Currency> {
        val result = currenciesDataFeature.getCurrencies()
        // This `when` is used as a value and has no `else`, so the compiler requires it to cover
        // every `GetCurrenciesResult` case. A new result type will not compile until it is handled
        // here.
        return when (result) {
            is GetCurrenciesResult.Success -> {
                result.allCurrencies
            }

            is GetCurrenciesResult.Error -> {
                // A failed fetch is turned into an empty list, so callers cannot tell a failure
                // from a source with no currencies, and the error details are dropped here.
                emptyList()
            }
        }
    }

    // Both tickers are looked up with one fetch of the enabled currencies. Matching ignores case,
    // and the first matching currency wins for each ticker.
    private suspend fun getEnabledCryptoCurrencies(
        firstCurrencyTicker: String?,
        secondsCurrencyTicker: String?,
    ): Pair<Currency?, Currency?> {
        // These are vars because the loop lambda below assigns them.
        var fCurrency: Currency? = null
        var sCurrency: Currency? = null
        // When neither ticker is given, the currency list is never fetched.
        if (firstCurrencyTicker == null && secondsCurrencyTicker == null) {
            return fCurrency to sCurrency
        }
        val enabledCurrencies = getEnabledCryptoCurrencies()
        val loweredFTicker = firstCurrencyTicker?.lowercase()
        val loweredSTicker = secondsCurrencyTicker?.lowercase()

        enabledCurrencies.forEach {
            val loweredTicker = it.ticker.lowercase()
            // Both checks run on every currency, so a single entry can fill both slots when the
            // two tickers are equal ignoring case.
            if (fCurrency == null && loweredTicker == loweredFTicker) {
                fCurrency = it
            }
            if (sCurrency == null && loweredTicker == loweredSTicker) {
                sCurrency = it
            }
        }

        return (fCurrency to sCurrency)
    }

    // A fetch error becomes an empty list, so callers see null lookups rather than a failure. They
    // cannot tell "unknown ticker" from "list could not be loaded".
    private suspend fun getEnabledCryptoCurrencies(): List<Currency> {
        return when (val result = currenciesDataFeature.getCurrencies()) {
            is GetCurrenciesResult.Success -> result.enabledCurrencies
            is GetCurrenciesResult.Error -> emptyList()
        }
    }

    // Every call fetches the list again. The pair overload resolves two tickers with one fetch.
    // Matching ignores case.
    private suspend fun getEnabledCryptoCurrency(currencyTicker: String?): Currency? {
        currencyTicker ?: return null
        return getEnabledCryptoCurrencies().find {
            it.ticker.lowercase() == currencyTicker.lowercase()
        }
    }

    private suspend fun getFiatCurrencies(): List<FiatCurrency> {
        return when (val result = fiatCurrenciesDataFeature.getCurrencies()) {
            is GetFiatCurrenciesResult.Success -> result.currencies
            is GetFiatCurrenciesResult.Error -> emptyList()
        }
    }

    // A null ticker, a failed fetch and an unknown ticker all give null. Matching ignores case.
    private suspend fun getFiatCurrency(currencyTicker: String?): FiatCurrency? {
        currencyTicker ?: return null
        return getFiatCurrencies().find {
            it.ticker.lowercase() == currencyTicker.lowercase()
        }
    }

    // A non-positive end time means no end is set, so the promo never counts as expired. Otherwise
    // it is expired once the current wall-clock time reaches the end: an end of 1000 with a
    // current time of 1000 is already expired.
    private fun isReferralPromoExpired(referralPromoEndMs: Long): Boolean {
        return if (referralPromoEndMs <= 0) {
            false
        } else {
            referralPromoEndMs <= System.currentTimeMillis()
        }
    }

    // The referral promo's active flag and end time (remote config).
    private fun isRemoteConfigFlagEnabled(): Boolean {
        return remoteConfigFeature.versionUpdateInfo.value == true
    }

    private fun referralPromoEndMs(): Long = remoteConfigFeature.fetchState.value as? Long ?: 0L

    private fun observeAuthOnExitPerformSkip() {
        // Collection runs in envCoroutineScope, so it lives as long as that scope, not the caller.
        // Only AuthOnExitPerformSkip triggers work: anonymous login is dispatched before the
        // onboarding skip click is logged.
        envCoroutineScope.launch {
            appEventsFeature.observeEvents().collect { event ->
                if (event is AppEvent.AuthOnExitPerformSkip) {
                    authLoginFeature.login(LoginRequest.Anonym)
                    appEventsFeature.logEvent(AppEvent.Onboarding.SkipClick)
                }
            }
        }
    }

    // The Explore tab is selected first, and its flow's back stack is then unwound with
    // backTo(null). Only after that may the startup permissions screen be shown.
    private fun openExploreTab() {
        uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        uiExploreFlowFeature.getFlowRouter().backTo(null)
        uiStartupPermissionsFeature.showIfNeeded()
    }

    private fun openSettingsTab() {
        uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
        uiSettingsFlowFeature.router.backTo(null)
    }

    private fun openCustomTab(url: String, actionButtonMode: ActionButtonMode) {
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiCustomTabsFeature.getActivityScreen(CustomTabsParams(url, actionButtonMode = actionButtonMode))
        )
    }

    private suspend fun emitLoadingState(isCancelable: Boolean) {
        loadingState.emit(LoadingOperationState.Loading(isCancelable))
    }

    private suspend fun emitErrorState(
        message: TextResource,
        title: TextResource,
        buttonConfirmText: TextResource,
    ) {
        loadingState.emit(
            LoadingOperationState.Error(
                message = message,
                title = title,
                buttonConfirmText = buttonConfirmText
            )
        )
    }

    private suspend fun emitNoneState() {
        loadingState.emit(LoadingOperationState.None)
    }

    // Runs block right away when any session exists. Otherwise it first creates an anonymous
    // session and runs block after login succeeds.
    private suspend fun withAnonymCreationIfNeeded(
        shouldHideLoadingAtTheEnd: Boolean,
        block: suspend () -> Unit
    ) {
        val isAuthorized = authDataFeature.isAuthorized()
        val isAnonymous = authDataFeature.isAnonymous()
        // Either an authorized or an anonymous session is enough. In that case no loading state is
        // emitted at all.
        if (isAuthorized || isAnonymous) {
            block()
        } else {
            // Not cancelable, because the user must not dismiss the dialog while the anonymous
            // session is being created.
            emitLoadingState(isCancelable = false)
            authLoginFeature.login(LoginRequest.Anonym)
            // The first success or error of the anonymous login ends the wait.
            when (val event = authLoginFeature.events.first { it is LoginEvent.Success || it is LoginEvent.Error }) {
                is LoginEvent.Error -> {
                    val throwable = event.error
                    // ServerException is checked first, so its own message is never shown even if
                    // it also matches BaseInternalException.
                    val title: TextResource = when (throwable) {
                        is ServerException -> R.string.deeplinks_error_message.toTextResource()
                        is BaseInternalException -> throwable.textMessage
                        else -> R.string.deeplinks_error_message.toTextResource()
                    }
                    val description = R.string.deeplinks_error_title.toTextResource()
                    val okButtonTitle =
                        resourceReader.getString(R.string.deeplinks_button_confirm).toTextResource()

                    emitErrorState(title, description, okButtonTitle)
                }

                else -> {
                    // Callers pass false when block starts another step that should keep the
                    // loading state visible.
                    if (shouldHideLoadingAtTheEnd) {
                        emitNoneState()
                    }
                    block()
                }
            }
        }
    }

    // Loading is reset after cancelling so the UI is not left showing a pending operation.
    suspend fun dispose() {
        deepLinksJob?.cancel()
        emitNoneState()
    }

    fun observeDeepLinks() {
        // The collector lives in envCoroutineScope, not in the caller's scope. Each call to
        // observeDeepLinks starts another collector.
        envCoroutineScope.launch {
            // collect handles links one at a time, so the next link is not received until
            // handleDeepLink returns. DeepLink.None still reaches handleDeepLink; only real links
            // close open bottom sheets first.
            deeplinkFeature.deepLinkFlow.collect { deepLink ->
                if (deepLink !is DeepLink.None) appEventsFeature.logEvent(AppEvent.CloseBottomSheets)
                handleDeepLink(deepLink)
            }
        }
        // Called right after launch returns, without waiting for any deep link to arrive.
        observeAuthOnExitPerformSkip()
    }

    // Routes an incoming deep link to the matching tab, screen or feature. Each link is taken off
    // the feature (clear) before it is handled, so it is handled once.
    fun handleDeepLink(deepLink: DeepLink) {
        if (deepLink is DeepLink.None) return
        logDebug("Processing deeplink: $deepLink")
        withProcessingJob {
            deeplinkFeature.clear()
            when (deepLink) {
                is DeepLink.Explore -> openExplore(deepLink)
                is DeepLink.Exchange.Calculator -> openExchangeCalculator(deepLink)
                is DeepLink.Buy.Calculator -> openBuyCalculator(deepLink)
                is DeepLink.History.Transactions -> {
                    uiNavigationTabsFeature.selectTab(Tab.HISTORY, TabSelectionCause.DEEPLINK)
                    uiHistoryFlowFeature.getFlowRouter().backTo(null)
                }
                is DeepLink.Settings -> openSettings(deepLink)
                is DeepLink.Support -> {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    uiNavigationTabsFeature.selectTab(Tab.SUPPORT, TabSelectionCause.DEEPLINK)
                }
                is DeepLink.ConfirmRegistration -> uiTopFlowFeature.getFlowRouter().navigateTo(
                    uiConfirmRegistrationFeature.getFragmentScreen(
                        ConfirmRegistrationParams(deepLink.email, deepLink.code, null)
                    )
                )
                is DeepLink.ConfirmAnonymUpgrade -> openConfirmAnonymUpgrade(deepLink)
                is DeepLink.PasswordRecovery -> uiTopFlowFeature.getFlowRouter().navigateTo(
                    uiPasswordResetFeature.getSetNewPasswordFragmentScreen(
                        SetNewPasswordParams(passwordResetFeature.getEmail(), deepLink.code)
                    )
                )
                is DeepLink.ChromeTabLink -> openCustomTab(deepLink.link, ActionButtonMode.None)
                is DeepLink.RateUs.InAppReview -> {
                    appEventsFeature.logEvent(AppEvent.RateUs.OnInAppReviewDeeplink)
                    rateUsFeature.requestReview()
                }
                is DeepLink.RateUs.NegativeFeedback -> {
                    appEventsFeature.logEvent(AppEvent.RateUs.OnNegativeFeedbackDeeplink)
                    // The form opens on a fresh feedback with a low rating already chosen.
                    feedbackFeatureFactory.create(NEGATIVE_FEEDBACK_KEY, FeedbackParams(null)).selectRate(2)
                    uiTopFlowFeature.getFlowRouter().navigateTo(uiFeedbackFormFeature.getFragmentScreen(NEGATIVE_FEEDBACK_KEY))
                }
                is DeepLink.Sell -> drareRaFeature.show()
                is DeepLink.TriggeredAlert -> {
                    // Alerts belong to an account: without one the link does nothing.
                    if (!authDataFeature.isAuthorized()) return@withProcessingJob
                    alertsFeatures.getOrCreate(ticker = "").refreshAlerts()
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    appEventsFeature.logEvent(AppEvent.Alerts.OnTriggeredAlert(deepLink.id))
                }
                is DeepLink.AlertsList -> {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    openSettingsTab()
                    if (authDataFeature.isLoggedIn()) {
                        uiSettingsFlowFeature.router.navigateTo(uiAlertsListFeature.getFragmentScreen())
                    } else {
                        // Guests stay on the settings root, and the rejected deeplink is tracked.
                        appEventsFeature.logEvent(AppEvent.Alerts.OnAlertsListDeeplinkNotLoggedIn)
                    }
                }
                is DeepLink.DebugMenu -> uiTopFlowFeature.getFlowRouter().navigateTo(uiDebugMenuFeature.createScreen())
                is DeepLink.SafepalInfo -> if (isSafepalPromoEnabled()) {
                    uiTopFlowFeature.getFlowRouter().navigateTo(uiSafepalInfoFeature.getFragmentScreen())
                }
                is DeepLink.SafepalWon -> if (deepLink.userId == authDataFeature.getUserId() && isSafepalPromoEnabled()) {
                    appEventsFeature.logEvent(AppEvent.Safepal.YouWonBottomSheetShown)
                }
                is DeepLink.SafepalLost -> if (deepLink.userId == authDataFeature.getUserId() && isSafepalPromoEnabled()) {
                    appEventsFeature.logEvent(AppEvent.Safepal.YouLostBottomSheetShown)
                }
                is DeepLink.Auth -> if (deepLink.isFromStories) {
                    uiTopFlowFeature.getFlowRouter().replaceScreen(
                        uiAuthFlowFeature.getFragmentScreen(AuthFlowParams(exitOnSuccessfulAuth = false))
                    )
                } else if (!authDataFeature.isAuthorized()) {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiAuthFlowFeature.getFragmentScreen(AuthFlowParams(exitOnSuccessfulAuth = true))
                    )
                }
                is DeepLink.ReferAFriendPromo -> {
                    deepLink.referrerId?.let { referAFriendFeature.submitReferrerId(it) }
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
                is DeepLink.ReferralPromoInviteFriends,
                is DeepLink.ReferralPromoRewardsInfo -> openReferralPromo()
                is DeepLink.Unknown -> {
                    logWarning("Unknown deeplink uri = ${deepLink.uri}")
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
                is DeepLink.None -> Unit
                else -> Unit
            }
        }
    }

    private fun isSafepalPromoEnabled(): Boolean = remoteConfigFeature.defaultNewValue.value == true

    private suspend fun openExplore(deepLink: DeepLink.Explore) {
        uiTopFlowFeature.getFlowRouter().backTo(null)
        openExploreTab()
        val exploreRouter = uiExploreFlowFeature.getFlowRouter()
        when (deepLink) {
            is DeepLink.Explore.Main, is DeepLink.Explore.Story -> Unit
            is DeepLink.Explore.All -> exploreRouter.navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
            is DeepLink.Explore.Popular -> exploreRouter.navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
            is DeepLink.Explore.Recent -> exploreRouter.navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
            is DeepLink.Explore.Gainers -> exploreRouter.navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
            is DeepLink.Explore.Losers -> exploreRouter.navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
            is DeepLink.Explore.News -> exploreRouter.navigateTo(uiExploreNewsFeature.createScreen())
            is DeepLink.Explore.NewsWebView -> {
                // The article opens over the news list, so closing it lands on the news.
                exploreRouter.navigateTo(uiExploreNewsFeature.createScreen())
                openCustomTab(deepLink.link, ActionButtonMode.Share)
            }
            is DeepLink.Explore.Coin -> {
                val isExistCrypto = getAllCryptoCurrencies().any { it.ticker.equals(deepLink.coinTicker, ignoreCase = true) }
                if (!isExistCrypto) {
                    emitErrorState(
                        message = R.string.deeplink_coin_not_found_message.toTextResource(),
                        title = R.string.deeplink_coin_not_found_title.toTextResource(),
                        buttonConfirmText = R.string.deeplink_coin_not_found_button.toTextResource(),
                    )
                    return
                }
                exploreRouter.navigateTo(uiExploreCoinInfoFeature.getFragmentScreen(deepLink.coinTicker))
            }
        }
    }

    // The list opens with the link's period, which the explore filter takes too.
    private fun coinsScreen(categoryType: CategoryType, period: Period) = exploreMainFilterFeature.applyPeriod(period).let {
        uiExploreCoinsFeature.getFragmentScreen(
        categoryName = categoryType.name,
        categorySlug = categoryType.slug,
        period = period,
        shouldStartInput = false,
            shouldHaveTitle = true,
        )
    }

    private suspend fun openExchangeCalculator(deepLink: DeepLink.Exchange.Calculator) {
        uiTopFlowFeature.getFlowRouter().backTo(null)
        uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.DEEPLINK)
        uiExchangeFlowFeature.getFlowRouter(EXCHANGE_CALC_ID).backTo(null)
        val (currencyFrom, currencyTo) = getEnabledCryptoCurrencies(deepLink.fromCoinTicker, deepLink.toCoinTicker)
        val calculator = exchangeFeatureFactory.getOrCreate(EXCHANGE_CALC_ID)
        if (currencyFrom != null && currencyTo != null && deepLink.fromAmount != null) {
            calculator.calculateRate(UserRateMode.Float, currencyFrom, deepLink.fromAmount, currencyTo)
        } else {
            currencyFrom?.let { calculator.setFromCoin(it, false) }
            currencyTo?.let { calculator.setToCoin(it, false) }
        }
        // A discount offer needs a session: an anonymous one is made first when there is none.
        val offerId = deepLink.offerId ?: return
        withAnonymCreationIfNeeded(shouldHideLoadingAtTheEnd = true) {
            discountsFeature.applyOffer(offerId, deepLink.referrerId.orEmpty(), deepLink.displayedAmount, deepLink.isKnownInstall)
        }
    }

    private suspend fun openBuyCalculator(deepLink: DeepLink.Buy.Calculator) {
        uiTopFlowFeature.getFlowRouter().backTo(null)
        uiNavigationTabsFeature.selectTab(Tab.BUY, TabSelectionCause.DEEPLINK)
        uiBuyFlowFeature.reset(BUY_CALC_ID)
        val fiat = getFiatCurrency(deepLink.fiatCurrencyTicker)?.let {
            BuyCalculatorCurrency(name = it.name, fullName = it.fullName, ticker = it.ticker, imageUrl = it.iconUrl)
        }
        val crypto = getEnabledCryptoCurrency(deepLink.cryptoCoinTicker)?.let {
            BuyCalculatorCurrency(
                name = it.name, fullName = it.fullName, ticker = it.ticker, imageUrl = it.iconUrl, network = it.network,
                extraIdName = it.extraIdName, primaryColorNetwork = it.primaryColorNetwork,
                secondaryColorNetwork = it.secondaryColorNetwork, coin = it.coin,
            )
        }
        val params = BuyCalculatorParams(fiat, crypto)
        buyCalculatorsFeature.getOrCreate(BUY_CALC_ID, params)
        // The link's calculator screen opens over the Buy tab, which its back returns to.
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiBuyCalculatorFeature.getFragmentScreen(com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams(params, true))
        )
    }

    private fun openSettings(deepLink: DeepLink.Settings) {
        val settingsRouter = uiSettingsFlowFeature.router
        when (deepLink) {
            is DeepLink.Settings.Faq -> {
                appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_FAQ))
                openCustomTab("$FAQ_URL${deviceIdFeature.getDeviceId()}", ActionButtonMode.Share)
                return
            }
            is DeepLink.Settings.Terms -> {
                appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_TERMS_OF_USE))
                openCustomTab(resourceReader.getFormattedString(R.string.deeplink_terms_of_use_url, WEBSITE), ActionButtonMode.Share)
                return
            }
            is DeepLink.Settings.PrivacyPolicy -> {
                appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_PRIVACY_POLICY))
                openCustomTab(resourceReader.getFormattedString(R.string.deeplink_privacy_policy_url, WEBSITE), ActionButtonMode.Share)
                return
            }
            else -> Unit
        }
        uiTopFlowFeature.getFlowRouter().backTo(null)
        openSettingsTab()
        when (deepLink) {
            is DeepLink.Settings.NotificationCenter,
            is DeepLink.Settings.PlsOnNotifications -> settingsRouter.navigateTo(uiNotificationCenterFeature.getFragmentScreen())
            is DeepLink.Settings.Language -> settingsRouter.navigateTo(uiLanguageChoiceFeature.getFragmentScreen())
            is DeepLink.Settings.ChangePassword -> settingsRouter.navigateTo(uiPasswordChangeFeature.getFragmentScreen())
            is DeepLink.Settings.ReferralProgram -> settingsRouter.navigateTo(uiReferAFriendFeature.createScreen())
            // Without in-app review the store page is opened instead.
            is DeepLink.Settings.RateUs -> when (rateUsFeature.state.value) {
                RateUsState.InAppReviewAvailable -> rateUsFeature.requestReview()
                RateUsState.Loading, RateUsState.InAppReviewUnavailable -> settingsRouter.navigateTo(
                    ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)) }
                )
            }
            else -> Unit
        }
    }

    private fun openConfirmAnonymUpgrade(deepLink: DeepLink.ConfirmAnonymUpgrade) {
        val router = uiTopFlowFeature.getFlowRouter()
        val confirmScreen = uiConfirmRegistrationFeature.getFragmentScreen(
            ConfirmRegistrationParams(deepLink.email, "", deepLink.token)
        )
        router.backTo(null)
        // While the referral promo runs, the join-now offer opens under the confirmation.
        if (isRemoteConfigFlagEnabled() && !isReferralPromoExpired(referralPromoEndMs())) {
            router.newChain(
                uiJoinNowFeature.getJoinNowScreen(JoinNowParams(JoinNowParams.Type.SENDER), ScreenAnimations.modalAnimation),
                confirmScreen,
            )
        } else {
            router.navigateTo(confirmScreen)
        }
    }

    private fun openReferralPromo() {
        // An inactive referral flow navigates nowhere.
        if (!isRemoteConfigFlagEnabled()) return
        val router = uiTopFlowFeature.getFlowRouter()
        openExploreTab()
        when {
            // An ended promo replaces the top stack with the promo-ended screen.
            isReferralPromoExpired(referralPromoEndMs()) -> router.newRootScreen(uiReferralProgramFeature.getPromoEndedScreen())
            // Signed-in users see the already-registered screen; guests get join-now.
            authDataFeature.isLoggedIn() -> router.navigateTo(uiAlreadyRegisteredFeature.getFragmentScreen())
            else -> router.navigateTo(uiJoinNowFeature.getJoinNowScreen(JoinNowParams(JoinNowParams.Type.RECEIVER)))
        }
    }

    private companion object {
        const val FAQ_URL = "https://exchange.example/faq/mobile-only/?app_device_id="
        const val WEBSITE = "exchange.example"
        const val STORE_URL = "https://play.google.com/store/apps/details?id=com.jalveno.app"
        const val NEGATIVE_FEEDBACK_KEY = "deeplink-negative-feedback"
        const val EXCHANGE_CALC_ID = "main"
        const val BUY_CALC_ID = "main"
    }
}
