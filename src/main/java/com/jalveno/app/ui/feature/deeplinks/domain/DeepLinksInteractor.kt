/*
 * Turns incoming deep links into app navigation. observeDeepLinks collects
 * deeplinkFeature.deepLinkFlow, and processDeepLink maps each DeepLink subtype to a block. A block
 * usually logs the link, clears the stored link, waits for the UI, selects a tab and pushes
 * screens through the top, tab or flow routers. Most branches run through withProcessingJob, so a
 * newer link cancels the unfinished handling of an older one; dispose does the same and resets the
 * shared loading state. Progress and errors are published as LoadingOperationState on loadingFlow.
 * Currency lookups map data errors to empty lists, so an unknown ticker becomes a null currency
 * instead of an exception.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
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
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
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
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The internal members (deeplinkFeature, exchangeFeatureFactory, appEventsFeature, resourceReader
 * and emitErrorState) are reachable from other classes in the module. The Exchange.Calculator
 * branch passes this instance to such helper classes.
 */
class DeepLinksInteractor @Inject internal constructor(
    internal val deeplinkFeature: DeeplinkFeature,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
    private val fiatCurrenciesDataFeature: FiatCurrenciesDataFeature,
    internal val exchangeFeatureFactory: ExchangeFeatureFactory,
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
    internal val appEventsFeature: AppEventsFeature,
    private val uiLanguageChoiceFeature: UiLanguageChoiceFeature,
    private val uiPasswordChangeFeature: UiPasswordChangeFeature,
    private val authDataFeature: AuthDataFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val uiReferAFriendFeature: UiReferAFriendFeature,
    internal val resourceReader: ResourceReader,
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
    private val referralJoinNowState: ReferralJoinNowState,
    private val dispatchers: Dispatchers,
) {
    // Starts as None. Emitting on a MutableStateFlow never suspends, and a StateFlow drops a value
    // equal to the current one. Emitting None while None is already set therefore does not notify
    // collectors again.
    private val loadingState =
        MutableStateFlow<LoadingOperationState>(LoadingOperationState.None)
    // Read-only view for the UI. Only this class writes the state, through the emit helpers below.
    val loadingFlow: StateFlow<LoadingOperationState> = loadingState

    // Holds only the latest processing job, and only withProcessingJob and dispose cancel it.
    // Coroutines started with envCoroutineScope.launch inside a block are children of that scope,
    // not of this job. They keep running after the job is cancelled.
    private var deepLinksJob: Job? = null

    // Cancels the running processing job and starts the given block as the new one.
    private fun withProcessingJob(block: suspend () -> Unit) {
        // Cancellation is cooperative. The old block stops at its next suspension point, so any
        // non-suspending steps it is already running still finish.
        deepLinksJob?.cancel()
        // The block runs in envCoroutineScope, so its lifetime is tied to that scope and not to
        // the collector that called processDeepLink.
        deepLinksJob = envCoroutineScope.launch {
            block()
        }
    }

    // Returns every currency, enabled or not. Explore.Coin uses it to check whether a coin exists
    // at all.
    private suspend fun getAllCryptoCurrencies(): List<Currency> {
        val result = currenciesDataFeature.getCurrencies()
        return when (result) {
            is GetCurrenciesResult.Success -> {
                result.allCurrencies
            }

            is GetCurrenciesResult.Error -> {
                // A failed fetch gives an empty list. Explore.Coin then reports any ticker as not
                // found instead of throwing.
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
        // Each slot stays null until a currency matches its ticker.
        var fCurrency: Currency? = null
        var sCurrency: Currency? = null
        // When both tickers are null there is nothing to look up, so the currency fetch is skipped
        // completely.
        if (firstCurrencyTicker == null && secondsCurrencyTicker == null) {
            return fCurrency to sCurrency
        }
        val enabledCurrencies = getEnabledCryptoCurrencies()
        // A null ticker stays null after lowercase. A currency's lowered ticker is never null, so
        // it never equals a null ticker and that slot stays null. Example: ("BTC", null) gives
        // (the btc currency, null).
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

    // Unlike getAllCryptoCurrencies, this keeps only enabledCurrencies, so a coin that exists but
    // is disabled is not found here.
    private suspend fun getEnabledCryptoCurrencies(): List<Currency> {
        return when (val result = currenciesDataFeature.getCurrencies()) {
            is GetCurrenciesResult.Success -> result.enabledCurrencies
            is GetCurrenciesResult.Error -> emptyList()
        }
    }

    // A null ticker returns null without a fetch. Otherwise every call fetches the list again and
    // returns the first case-insensitive match, so "eth" finds a currency whose ticker is "ETH".
    private suspend fun getEnabledCryptoCurrency(currencyTicker: String?): Currency? {
        currencyTicker ?: return null
        return getEnabledCryptoCurrencies().find {
            it.ticker.lowercase() == currencyTicker.lowercase()
        }
    }

    // A fiat fetch error gives an empty list, so the lookup below returns null.
    private suspend fun getFiatCurrencies(): List<FiatCurrency> {
        return when (val result = fiatCurrenciesDataFeature.getCurrencies()) {
            is GetFiatCurrenciesResult.Success -> result.currencies
            is GetFiatCurrenciesResult.Error -> emptyList()
        }
    }

    // Fiat lookups do not filter by enabled state. A null ticker returns null, and matching
    // ignores case the same way as for crypto.
    private suspend fun getFiatCurrency(currencyTicker: String?): FiatCurrency? {
        currencyTicker ?: return null
        return getFiatCurrencies().find {
            it.ticker.lowercase() == currencyTicker.lowercase()
        }
    }

    // An end of zero or less means no end is set, so the promo never expires. Otherwise it counts
    // as expired once the end is at or before the current time. Example: an end of 0 gives false,
    // and an end equal to now gives true.
    private fun isReferralPromoExpired(referralPromoEndMs: Long): Boolean {
        return if (referralPromoEndMs <= 0) {
            false
        } else {
            referralPromoEndMs <= System.currentTimeMillis()
        }
    }

    // The referral promo's active flag and end time (remote config).
    private fun isRemoteConfigFlagEnabled(): Boolean {
        // The comparison with true makes a null value count as disabled.
        return remoteConfigFeature.referralPromoActive.value == true
    }

    // If the config value is not a Long, the result is 0L, which isReferralPromoExpired treats as
    // never expiring.
    private fun referralPromoEndMs(): Long = remoteConfigFeature.referralPromoEndMs.value as? Long ?: 0L

    // Each call adds another collector on envCoroutineScope. If observeDeepLinks ran twice, every
    // skip event would start two anonymous logins and log two clicks.
    private fun observeAuthOnExitPerformSkip() {
        // Collection runs in envCoroutineScope, so it lives as long as that scope, not the caller.
        // Only AuthOnExitPerformSkip triggers work: anonymous login is dispatched before the
        // onboarding skip click is logged.
        envCoroutineScope.launch {
            appEventsFeature.observeEvents().collect { event ->
                if (event is AppEvent.AuthOnExitPerformSkip) {
                    // The login request is only dispatched here; its result is not awaited before
                    // the skip click is logged.
                    authLoginFeature.login(LoginRequest.Anonym)
                    appEventsFeature.logEvent(AppEvent.Onboarding.SkipClick)
                }
            }
        }
    }

    // Selects Explore, rewinds the Explore flow router to its root with backTo(null), then asks
    // the startup-permissions screen to appear if it is needed.
    private fun openExploreTab() {
        uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        uiExploreFlowFeature.getFlowRouter().backTo(null)
        uiStartupPermissionsFeature.showIfNeeded()
    }

    // isCancelable tells the UI whether the user may dismiss this loading state.
    private suspend fun emitLoadingState(isCancelable: Boolean) {
        loadingState.emit(LoadingOperationState.Loading(isCancelable))
    }

    // Internal so the exchange discount handlers can publish failures. Callers pass the arguments
    // by position in the order message, title, button text.
    internal suspend fun emitErrorState(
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

    // Clears any loading or error state the UI is showing.
    private suspend fun emitNoneState() {
        loadingState.emit(LoadingOperationState.None)
    }

    // Runs the block right away, without touching the loading state, when the user is authorized
    // or anonymous. Otherwise it creates an anonymous session first and runs the block only if
    // that login succeeds.
    private suspend fun withAnonymCreationIfNeeded(
        shouldHideLoadingAtTheEnd: Boolean,
        block: suspend () -> Unit
    ) {
        val isAuthorized = authDataFeature.isAuthorized()
        val isAnonymous = authDataFeature.isAnonymous()
        if (isAuthorized || isAnonymous) {
            block()
        } else {
            // Not cancelable, because the block must wait for the login to finish.
            emitLoadingState(isCancelable = false)
            authLoginFeature.login(LoginRequest.Anonym)
            // The first success or error of the anonymous login ends the wait.
            when (val event = authLoginFeature.events.first { it is LoginEvent.Success || it is LoginEvent.Error }) {
                is LoginEvent.Error -> {
                    // If the login fails, the block never runs, and the Error state stays on
                    // loadingFlow until something else emits.
                    val throwable = event.error
                    // ServerException is checked first, so its own message is never shown even if
                    // it also matches BaseInternalException.
                    val title: TextResource = when (throwable) {
                        is ServerException -> R.string.deeplinks_error_message.toTextResource()
                        is BaseInternalException -> throwable.textMessage
                        else -> R.string.deeplinks_error_message.toTextResource()
                    }
                    val description = R.string.deeplinks_error_title.toTextResource()
                    // The button text is read into a string now, while the other two texts stay
                    // resource references.
                    val okButtonTitle =
                        resourceReader.getString(R.string.deeplinks_button_confirm).toTextResource()

                    emitErrorState(title, description, okButtonTitle)
                }

                else -> {
                    // When shouldHideLoadingAtTheEnd is false, the Loading state stays up while
                    // the block runs, so the block or its caller has to emit the next state.
                    if (shouldHideLoadingAtTheEnd) {
                        emitNoneState()
                    }
                    block()
                }
            }
        }
    }

    // Cancels only the current processing job. The deep link and skip-event collectors keep
    // running, and so do coroutines already launched separately in envCoroutineScope.
    suspend fun dispose() {
        deepLinksJob?.cancel()
        emitNoneState()
    }

    // Starts both long-lived collectors in envCoroutineScope. The interactor does no link handling
    // until this is called.
    fun observeDeepLinks() {
        envCoroutineScope.launch {
            // collect handles links one at a time, so the next link is not received until
            // processDeepLink returns. DeepLink.None still reaches processDeepLink; only real links
            // close open bottom sheets first.
            deeplinkFeature.deepLinkFlow.collect { deepLink ->
                if (deepLink !is DeepLink.None) appEventsFeature.logEvent(AppEvent.CloseBottomSheets)
                // processDeepLink does not suspend; it mostly just launches a job. The next link
                // can therefore arrive, and cancel this one's job, while this one is still waiting
                // for the UI.
                processDeepLink(deepLink)
            }
        }
        observeAuthOnExitPerformSkip()
    }

    // The opt-in is needed for the Flow.timeout operator used in the Exchange.Calculator branch.
    @OptIn(FlowPreview::class)
    private fun processDeepLink(deepLink: DeepLink) {
        // Most branches follow the same order: log, clear the stored link, rewind the top router
        // once the UI is idle, select a tab, then navigate inside that tab's flow. DebugMenu and
        // None do not go through withProcessingJob.
        when (deepLink) {
            is DeepLink.Explore.Main -> withProcessingJob {
                logDebug("Processing deeplink: Explore.Main : $deepLink")
                // Clearing comes before any wait in the block, so the stored link is removed even
                // if a newer link cancels this block right after.
                deeplinkFeature.clear()
                // Launched separately in envCoroutineScope, so the tab switch still happens if
                // this processing job is cancelled.
                envCoroutineScope.launch {
                    uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                }
            }
            is DeepLink.ReferAFriendPromo -> withProcessingJob {
                logDebug("Processing deeplink: ReferAFriendPromo : $deepLink")
                deeplinkFeature.clear()
                // The referrer id is submitted only when the link carries one, and before any
                // navigation.
                deepLink.referrerId?.let { referAFriendFeature.submitReferrerId(it) }
                // The top router is rewound twice: once on the main dispatcher after the UI is
                // idle, and once in a separate coroutine that keeps running if this job is
                // cancelled.
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
            }
            is DeepLink.ReferralPromoRewardsInfo -> withProcessingJob {
                logDebug("Processing deeplink: ReferralPromoRewardsInfo : $deepLink")
                deeplinkFeature.clear()
                // Same steps as ReferAFriendPromo, but no referrer id is submitted.
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
            }
            is DeepLink.ReferralPromoInviteFriends -> withProcessingJob {
                logDebug("Processing deeplink: ReferralPromoInviteFriends : $deepLink")
                deeplinkFeature.clear()
                // Same steps as ReferralPromoRewardsInfo.
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                envCoroutineScope.launch {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
            }
            is DeepLink.Explore.Coin -> withProcessingJob {
                logDebug("Processing deeplink: Explore.Coin : $deepLink")
                deeplinkFeature.clear()
                // runWhenReady(false) rewinds the top router on the main dispatcher without
                // waiting for idle first.
                runWhenReady(false) { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                // Suspends until the tabs flow reports the tabs as shown. If that never happens,
                // only a newer link or dispose ends the wait.
                awaitTabShown(true)
                // The check uppercases both sides, so "btc" in the link matches a currency ticker
                // "BTC". The check uses all currencies, so a disabled coin still opens its info
                // screen.
                val crypto = getAllCryptoCurrencies().map { it.ticker.uppercase() }
                val isExistCrypto = crypto.contains(deepLink.coinTicker.uppercase())
                if (!isExistCrypto) {
                    val header = resourceReader.getString(R.string.deeplink_coin_not_found_title).toTextResource()
                    val message = resourceReader.getString(R.string.deeplink_coin_not_found_message).toTextResource()
                    val okButton = resourceReader.getString(R.string.deeplink_coin_not_found_button).toTextResource()
                    // An unknown coin shows an error dialog and stops the block before any coin
                    // screen is pushed.
                    emitErrorState(message, header, okButton)
                    return@withProcessingJob
                }
                // Waits until work already queued on the main dispatcher has run before pushing
                // the coin info screen.
                awaitUiIdle()
                envCoroutineScope.launch {
                    // The screen takes the ticker exactly as written in the link, not the
                    // uppercased form used for the check.
                    uiExploreFlowFeature.getFlowRouter().navigateTo(uiExploreCoinInfoFeature.getFragmentScreen(deepLink.coinTicker))
                }
            }
            is DeepLink.Explore.All -> withProcessingJob {
                logDebug("Processing deeplink: Explore.All : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                // The filter period is applied before the tab is selected. The coin list pushed
                // below gets the same period from the link.
                exploreMainFilterFeature.applyPeriod(deepLink.period)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                // The coin list is pushed from a separate coroutine, so the navigation survives
                // cancellation of this job.
                envCoroutineScope.launch {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
                }
            }
            is DeepLink.Explore.Losers -> withProcessingJob {
                // Same steps as Explore.All; the category and period still come from this link.
                logDebug("Processing deeplink: Explore.Losers : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                exploreMainFilterFeature.applyPeriod(deepLink.period)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
                }
            }
            is DeepLink.Explore.Popular -> withProcessingJob {
                // Same steps as Explore.All.
                logDebug("Processing deeplink: Explore.Popular : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                exploreMainFilterFeature.applyPeriod(deepLink.period)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
                }
            }
            is DeepLink.Explore.Gainers -> withProcessingJob {
                // Same steps as Explore.All.
                logDebug("Processing deeplink: Explore.Gainers : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                exploreMainFilterFeature.applyPeriod(deepLink.period)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
                }
            }
            is DeepLink.Explore.Recent -> withProcessingJob {
                // Same steps as Explore.All.
                logDebug("Processing deeplink: Explore.Recent : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                exploreMainFilterFeature.applyPeriod(deepLink.period)
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(coinsScreen(deepLink.categoryType, deepLink.period))
                }
            }
            is DeepLink.Explore.News -> withProcessingJob {
                logDebug("Processing deeplink: Explore.News : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
                // Unlike the coin list branches, the news screen is pushed directly from this job,
                // without waiting for the tabs to show.
                uiExploreFlowFeature.getFlowRouter().navigateTo(uiExploreNewsFeature.createScreen(ScreenAnimations.forwardAnimation))
            }
            is DeepLink.Explore.NewsWebView -> withProcessingJob {
                logDebug("Processing deeplink: Explore.NewsWebView : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)

                // Open the news list under the article only when there are news to show
                newsFeature.state.value.content.dataOrNull?.list?.takeUnless { it.isEmpty() }?.let {
                    uiExploreFlowFeature.getFlowRouter().navigateTo(uiExploreNewsFeature.createScreen(ScreenAnimations.forwardAnimation))
                }

                // The article opens on the top router, above the tabs and above any news list
                // pushed just before. Its action button is set to Share.
                uiTopFlowFeature.getFlowRouter().navigateTo(
                    uiCustomTabsFeature.getActivityScreen(
                        CustomTabsParams(
                            deepLink.link,
                            actionButtonMode = ActionButtonMode.Share
                        )
                    )
                )
            }
            is DeepLink.Exchange.Calculator -> withProcessingJob {
                logDebug("Processing deeplink: Exchange.Calculator : $deepLink")
                deeplinkFeature.clear()
                // The link carries no storyId, so it never opens the stories and its offer is applied without one.
                runWhenReady(false) { uiTopFlowFeature.getFlowRouter().backTo(null) }
                // The tab is selected right after an immediate top-router rewind, before any wait.
                uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.DEEPLINK)
                // The exchange flow has a router only once it is open (on a start by this link it is not yet).
                exchangeFeatureFactory.get(EXCHANGE_CALC_ID)?.flowScopeName?.let {
                    uiExchangeFlowFeature.getFlowRouter(EXCHANGE_CALC_ID).backTo(null)
                }

                // A link without an offer fills the calculator directly. Currencies that are
                // missing or disabled reach ApplyOffer as null.
                if (deepLink.offerId == null) {
                    awaitTabShown(true)
                    // A one-millisecond pause after the tabs show and before the currency lookup.
                    delay(1)
                    val (currencyFrom, currencyTo) = getEnabledCryptoCurrencies(deepLink.fromCoinTicker, deepLink.toCoinTicker)
                    awaitUiIdle()
                    // getOrCreate makes the calculator under EXCHANGE_CALC_ID if the exchange flow
                    // has not created it yet, and ApplyOffer then uses the floating rate mode.
                    exchangeFeatureFactory.getOrCreate(EXCHANGE_CALC_ID)
                        .dispatch(ExchangeAction.ApplyOffer(UserRateMode.Float, currencyFrom, deepLink.fromAmount, currencyTo))
                    return@withProcessingJob
                }

                // The elvis gives a non-null local from a property that is read again. After the
                // null check above, the return branch is not taken unless the property reads
                // differently the second time.
                val offerId = deepLink.offerId ?: return@withProcessingJob
                // 20 ms pauses come before and after the wait for the tabs.
                delay(20)
                awaitTabShown(true)
                delay(20)
                val (currencyFrom, currencyTo) = getEnabledCryptoCurrencies(deepLink.fromCoinTicker, deepLink.toCoinTicker)
                // The remote config is refreshed before the offer is applied.
                remoteConfigFeature.fetchRemoteConfig()
                // A link without a referrer sends an empty referrer id.
                discountsFeature.applyOffer(
                    offerId,
                    deepLink.referrerId.orEmpty(),
                    deepLink.displayedAmount,
                    deepLink.isKnownInstall
                )
                // Wait for the first discount update, but no longer than a second
                discountsFeature.observeEvents()
                    .take(1)
                    .onEach(ExchangeDiscountEventHandler(this, currencyFrom, deepLink, currencyTo, shouldDelay = true)::handle)
                    .timeout(1.seconds)
                    .catch { ExchangeDiscountErrorHandler(this@DeepLinksInteractor).handleError(this, it) }
                    .collect(IgnoreExchangeDiscountEvent)
            }
            is DeepLink.Buy.Calculator -> withProcessingJob {
                logDebug("Processing deeplink: Buy.Calculator : $deepLink")
                deeplinkFeature.clear()
                runWhenReady(false) { uiTopFlowFeature.getFlowRouter().backTo(null) }
                // The remote config is refreshed before the Buy tab is selected.
                remoteConfigFeature.fetchRemoteConfig()
                uiNavigationTabsFeature.selectTab(Tab.BUY, TabSelectionCause.DEEPLINK)
                // The buy flow router can be null, so the rewind is skipped when the Buy flow has
                // no router for BUY_CALC_ID.
                uiBuyFlowFeature.getFlowRouter(BUY_CALC_ID)?.backTo(null)
                awaitTabShown(true)
                // The fiat currency comes from all fiat currencies and the crypto currency only
                // from enabled ones. Either one is null when its ticker is null or not found.
                val fiatCurrency = getFiatCurrency(deepLink.fiatCurrencyTicker)
                val cryptoCurrency = getEnabledCryptoCurrency(deepLink.cryptoCoinTicker)
                val calculator = buyCalculatorsFeature.getOrCreate(BUY_CALC_ID)
                // Fiat entries fill only name, full name, ticker and image. The crypto mapping
                // below adds network, extra id, colors and coin.
                val fiat = fiatCurrency?.let {
                    BuyCalculatorCurrency(name = it.name, fullName = it.fullName, ticker = it.ticker, imageUrl = it.iconUrl)
                }
                val crypto = cryptoCurrency?.let {
                    BuyCalculatorCurrency(
                        name = it.name, fullName = it.fullName, ticker = it.ticker, imageUrl = it.iconUrl, network = it.network,
                        extraIdName = it.extraIdName, primaryColorNetwork = it.primaryColorNetwork,
                        secondaryColorNetwork = it.secondaryColorNetwork, coin = it.coin,
                    )
                }
                // Offers are requested even when one or both currencies are null; the amount and
                // provider id are passed on as they are.
                calculator.requestOffers(fiat, deepLink.fiatAmount, crypto, deepLink.providerId)
                // Runs last, so the block ends only after main-dispatcher work already queued has
                // run.
                awaitUiIdle()
            }
            is DeepLink.History.Transactions -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.History.Transactions : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.HISTORY, TabSelectionCause.DEEPLINK)
                // The History flow is rewound to its root directly from this job, not from a
                // separate launch.
                uiHistoryFlowFeature.getFlowRouter().backTo(null)
            }
            is DeepLink.Settings.Root -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.Root : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                // The settings flow exposes its router as a property instead of through
                // getFlowRouter().
                uiSettingsFlowFeature.router.backTo(null)
            }
            is DeepLink.Settings.Faq -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.Faq : $deepLink")
                deeplinkFeature.clear()
                // The screen-show event is logged before the wait, so it is recorded even if a
                // newer link cancels this block before the page opens.
                appEventsFeature.logEvent(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_FAQ
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiCustomTabsFeature.getActivityScreen(
                            CustomTabsParams(
                                "$FAQ_URL${deviceIdFeature.getDeviceId()}",
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.NotificationCenter -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.NotificationCenter : $deepLink")
                deeplinkFeature.clear()
                // The top router is rewound, then Settings is selected and the notification center
                // is pushed in a separate coroutine.
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiNotificationCenterFeature.getFragmentScreen())
                }
            }
            is DeepLink.Settings.PlsOnNotifications -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.PlsOnNotifications : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    // Opens the same notification center screen as the NotificationCenter branch.
                    uiSettingsFlowFeature.router.navigateTo(uiNotificationCenterFeature.getFragmentScreen())
                }
            }
            is DeepLink.Settings.Addresses -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.Addresses : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                // Only rewinds the Settings flow to its root; no other screen is pushed.
                envCoroutineScope.launch { uiSettingsFlowFeature.router.backTo(null) }
            }
            is DeepLink.Settings.RateUs -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.RateUs : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                // The review request runs in its own coroutine in envCoroutineScope, so it is not
                // cancelled along with this job.
                envCoroutineScope.launch { rateUsFeature.requestReview() }
            }
            is DeepLink.Settings.Language -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.Language : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    // Pushes the language choice screen onto the Settings flow.
                    uiSettingsFlowFeature.router.navigateTo(uiLanguageChoiceFeature.getFragmentScreen())
                }
            }
            is DeepLink.Settings.Terms -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.Terms : $deepLink")
                deeplinkFeature.clear()
                appEventsFeature.logEvent(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_TERMS_OF_USE
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiCustomTabsFeature.getActivityScreen(
                            CustomTabsParams(
                                resourceReader.getFormattedString(R.string.deeplink_terms_of_use_url, "exchange.example"),
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.PrivacyPolicy -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.PrivacyPolicy : $deepLink")
                deeplinkFeature.clear()
                appEventsFeature.logEvent(
                    AppEvent.OnScreenShow(
                        AppEventScreen.SETTINGS_PRIVACY_POLICY
                    )
                )
                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiCustomTabsFeature.getActivityScreen(
                            CustomTabsParams(
                                resourceReader.getFormattedString(R.string.deeplink_privacy_policy_url, "exchange.example"),
                                actionButtonMode = ActionButtonMode.Share
                            )
                        )
                    )
                }
            }
            is DeepLink.Settings.ChangePassword -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.ChangePassword : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                envCoroutineScope.launch {
                    // Pushes the password change screen onto the Settings flow.
                    uiSettingsFlowFeature.router.navigateTo(uiPasswordChangeFeature.getFragmentScreen())
                }
            }
            is DeepLink.Settings.ReferralProgram -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Settings.ReferralProgram : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                // Over the tabs, as Settings opens it: its share button sits where the tab bar would be.
                envCoroutineScope.launch {
                    uiTopFlowFeature.getFlowRouter().navigateTo(uiReferAFriendFeature.createScreen())
                }
            }
            is DeepLink.Support -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Support : $deepLink")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                // Only selects the Support tab; no screen is pushed in it.
                uiNavigationTabsFeature.selectTab(Tab.SUPPORT, TabSelectionCause.DEEPLINK)
            }
            is DeepLink.ConfirmRegistration -> withProcessingJob {
                // Only the code is masked in the log.
                logDebug("Processing deeplink: DeepLink.ConfirmRegistration email=${deepLink.email} code=***")
                deeplinkFeature.clear()
                // Pushed right away, with no wait for the UI and no rewind, so the confirmation
                // screen lands on whatever is on top. The link's email and code are passed, and
                // the third value is null.
                uiTopFlowFeature.getFlowRouter().navigateTo(
                    uiConfirmRegistrationFeature.getFragmentScreen(
                        ConfirmRegistrationParams(
                            deepLink.email,
                            deepLink.code,
                            null
                        )
                    )
                )
            }
            is DeepLink.ConfirmAnonymUpgrade -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.ConfirmAnonymUpgrade token=***")
                deeplinkFeature.clear()
                // The config is refreshed first, so the promo flag and end time below are the
                // current ones. Example: active true and end 0 gives not expired, so canShow()
                // decides.
                remoteConfigFeature.fetchRemoteConfig()
                val isShowJoinModal = isRemoteConfigFlagEnabled() &&
                    !isReferralPromoExpired(referralPromoEndMs()) &&
                    referralJoinNowState.canShow()

                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    if (isShowJoinModal) {
                        // newChain pushes the join-now modal and then the confirmation screen, in
                        // the order given. The confirmation screen gets an empty code and the
                        // link's token.
                        uiTopFlowFeature.getFlowRouter().newChain(
                            uiJoinNowFeature.getJoinNowScreen(
                                JoinNowParams(JoinNowParams.Type.SENDER),
                                ScreenAnimations.modalAnimation
                            ),
                            uiConfirmRegistrationFeature.getFragmentScreen(
                                ConfirmRegistrationParams(
                                    deepLink.email,
                                    "",
                                    deepLink.token
                                )
                            )
                        )
                    } else {
                        uiTopFlowFeature.getFlowRouter().navigateTo(
                            uiConfirmRegistrationFeature.getFragmentScreen(
                                ConfirmRegistrationParams(
                                    deepLink.email,
                                    "",
                                    deepLink.token
                                )
                            )
                        )
                    }
                }
                // Marked shown only after the navigation block has run. If this job is cancelled
                // while waiting, the modal is not recorded as shown.
                if (isShowJoinModal) referralJoinNowState.markShown()
            }
            is DeepLink.PasswordRecovery -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.PasswordRecovery code=***")
                deeplinkFeature.clear()
                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiPasswordResetFeature.getSetNewPasswordFragmentScreen(
                            SetNewPasswordParams(
                                passwordResetFeature.getEmail(),
                                deepLink.code
                            )
                        )
                    )
                }
            }
            is DeepLink.Explore.Story -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Explore.Story uri = ${deepLink.uri}")
                // This branch does not call deeplinkFeature.clear().
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                openStories()
            }
            is DeepLink.ChromeTabLink -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.ChromeTabLink uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                runWhenReady {
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiCustomTabsFeature.getActivityScreen(
                            CustomTabsParams(
                                deepLink.link,
                                actionButtonMode = ActionButtonMode.None
                            )
                        )
                    )
                }
            }
            is DeepLink.RateUs.InAppReview -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.RateUs.InAppReview uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                appEventsFeature.logEvent(AppEvent.RateUs.OnInAppReviewDeeplink)
                // Only logs the event and asks for the review; no navigation happens.
                rateUsFeature.requestReview()
            }
            is DeepLink.RateUs.NegativeFeedback -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.RateUs.NegativeFeedback uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                appEventsFeature.logEvent(AppEvent.RateUs.OnNegativeFeedbackDeeplink)
                // The same id is passed to the form screen below, which finds this feedback
                // instance by it. The rating is preset to 2 before the form opens.
                val feedback = feedbackFeatureFactory.create(
                    "deeplink-negative-feedback",
                    FeedbackParams(null)
                )
                feedback.setAvailable()
                feedback.selectRate(2)

                rateUsFeature.dismiss()
                // replaceScreen swaps the current top screen for the form instead of pushing a new
                // one, after the rate-us prompt is dismissed.
                uiTopFlowFeature.getFlowRouter().replaceScreen(
                    uiFeedbackFormFeature.getFragmentScreen(
                        "deeplink-negative-feedback"
                    )
                )
            }
            is DeepLink.Sell -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.Sell uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                // When paymentFlow is false, the link is cleared and nothing else happens.
                if (drareRaFeature.paymentFlow.value) {
                    runWhenReady { drareRaFeature.show() }
                }
            }
            is DeepLink.TriggeredAlert -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.TriggeredAlert uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                // For users who are not authorized, the link is only cleared.
                if (!authDataFeature.isAuthorized()) {
                    return@withProcessingJob
                }
                runWhenReady {
                    // The alerts are refreshed before the top router is rewound, and both run on
                    // the main dispatcher once the UI is idle.
                    alertsFeatures.getOrCreate(ticker = "").refreshAlerts()
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                }
                // The event carries the link's id and is logged only after the navigation block
                // has run.
                appEventsFeature.logEvent(AppEvent.Alerts.OnTriggeredAlert(deepLink.id))
            }
            is DeepLink.AlertsList -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.AlertsList uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
                uiNavigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
                // Pushes the alerts list onto the Settings flow in a separate coroutine.
                envCoroutineScope.launch {
                    uiSettingsFlowFeature.router.navigateTo(uiAlertsListFeature.getFragmentScreen())
                }
            }
            is DeepLink.DebugMenu -> {
                // Runs directly in the collector's coroutine, so it neither cancels nor replaces a
                // running processing job.
                logDebug("Processing deeplink: DeepLink.DebugMenu uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                uiTopFlowFeature.getFlowRouter().replaceScreen(uiDebugMenuFeature.createScreen())
            }
            is DeepLink.SafepalInfo -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.SafepalInfo uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                // promosFeature.onBackPressed() runs before the config refresh and before the flag
                // check, so it runs even when the flag turns out to be off.
                promosFeature.onBackPressed()
                remoteConfigFeature.fetchRemoteConfig()
                val isCorrectFlow = isSafepalPromoEnabled()
                if (!isCorrectFlow) {
                    return@withProcessingJob
                }
                // The empty block only waits for the UI to be idle and then hops to the main
                // dispatcher before the screen is set.
                runWhenReady { }
                envCoroutineScope.launch {
                    // newRootScreen replaces the whole Explore stack with this screen, without
                    // selecting the Explore tab.
                    uiExploreFlowFeature.getFlowRouter().newRootScreen(uiSafepalInfoFeature.getFragmentScreen())
                }
            }
            is DeepLink.SafepalWon -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.SafepalWon userId = ${deepLink.userId}")
                deeplinkFeature.clear()
                promosFeature.onBackPressed()
                remoteConfigFeature.fetchRemoteConfig()
                val isCorrectFlow = isSafepalPromoEnabled()
                // The link applies only to the signed-in user whose id it carries, and only while
                // the promo flag is on. When both hold, only an analytics event is logged.
                if (deepLink.userId != authDataFeature.getUserId() || isCorrectFlow == false) {
                    return@withProcessingJob
                }
                appEventsFeature.logEvent(
                    AppEvent.Safepal.YouWonBottomSheetShown
                )
            }
            is DeepLink.SafepalLost -> withProcessingJob {
                logDebug("Processing deeplink: DeepLink.SafepalLost userId = ${deepLink.userId}")
                deeplinkFeature.clear()
                promosFeature.onBackPressed()
                remoteConfigFeature.fetchRemoteConfig()
                val isCorrectFlow = isSafepalPromoEnabled()
                // Same checks as SafepalWon, with the lost event instead.
                if (deepLink.userId != authDataFeature.getUserId() || isCorrectFlow == false) {
                    return@withProcessingJob
                }
                appEventsFeature.logEvent(
                    AppEvent.Safepal.YouLostBottomSheetShown
                )
            }
            is DeepLink.Auth -> withProcessingJob {
                val uri = deepLink.uri
                val fromStories = deepLink.isFromStories
                logDebug("Processing deeplink: DeepLink.Auth uri = $uri fromStories = $fromStories")
                deeplinkFeature.clear()
                // A link from the stories replaces the current screen with the auth flow, with no
                // wait for the UI.
                if (deepLink.isFromStories) {
                    // AuthFlowParams has no isOpenStoriesDisabled, so the flow is not told that it came from the stories.
                    uiTopFlowFeature.getFlowRouter().replaceScreen(
                        uiAuthFlowFeature.getFragmentScreen(
                            AuthFlowParams(false)
                        )
                    )
                } else {
                    // Otherwise users who are already authorized get no screen. Others get the top
                    // router rewound and the auth flow pushed with true.
                    if (authDataFeature.isAuthorized()) {
                        return@withProcessingJob
                    }
                    uiTopFlowFeature.getFlowRouter().backTo(null)
                    uiTopFlowFeature.getFlowRouter().navigateTo(
                        uiAuthFlowFeature.getFragmentScreen(
                            AuthFlowParams(true)
                        )
                    )
                }
            }
            is DeepLink.Unknown -> withProcessingJob {
                logWarning("Processing deeplink: DeepLink.Unknown uri = ${deepLink.uri}")
                deeplinkFeature.clear()
                // An unrecognized link is logged as a warning and only rewinds the top router.
                runWhenReady { uiTopFlowFeature.getFlowRouter().backTo(null) }
            }
            is DeepLink.None -> Unit
        }
    }

    // The UI waits. runWhenReady runs a navigation on the main dispatcher once what the UI has pending is done
    // (at once when asked not to wait); awaitTabShown waits until the tabs screen is shown (resumed) or hidden.
    private suspend fun runWhenReady(awaitIdle: Boolean = true, block: () -> Unit) {
        // With awaitIdle false the block is only moved to the main dispatcher, with no extra wait.
        if (awaitIdle) awaitUiIdle()
        withContext(dispatchers.mainDispatcher()) { block() }
    }

    private suspend fun awaitTabShown(isShown: Boolean) {
        // Returns at the first tabs value equal to isShown, including a current value if the flow
        // replays one.
        uiNavigationTabsFeature.getTabsFlow().first { it == isShown }
    }

    // The empty withContext only switches to the main dispatcher and back. Called from another
    // dispatcher, it resumes after work already queued on main. Called from the same dispatcher,
    // withContext does not redispatch and returns at once.
    private suspend fun awaitUiIdle() = withContext(dispatchers.mainDispatcher()) { }

    // A story link opens on Explore, whose stories widget shows it (and takes the link off).
    private fun openStories() = openExploreTab()

    // The comparison with true makes a null flag count as disabled.
    private fun isSafepalPromoEnabled(): Boolean = remoteConfigFeature.safepalV3Enabled.value == true

    // The category's name and slug come from the link's CategoryType. The list opens with a title
    // and without starting text input.
    private fun coinsScreen(categoryType: CategoryType, period: Period) = uiExploreCoinsFeature.getFragmentScreen(
        categoryName = categoryType.name,
        categorySlug = categoryType.slug,
        period = period,
        shouldStartInput = false,
        shouldHaveTitle = true,
    )

    // Both calculator ids hold the same value, but they key separate factories, the exchange one
    // and the buy one.
    private companion object {
        const val FAQ_URL = "https://exchange.example/faq/mobile-only/?app_device_id="
        const val EXCHANGE_CALC_ID = "main"
        const val BUY_CALC_ID = "main"
    }
}
