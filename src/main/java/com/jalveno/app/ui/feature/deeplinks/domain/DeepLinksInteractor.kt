package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.resources.ResourceReader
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
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.CryptoCurrency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Turns deep links into navigation across many features. It runs at most one processing job at a
 * time and publishes its progress through `loadingFlow`.
 */
class DeepLinksInteractor @Inject constructor(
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
    private suspend fun getAllCryptoCurrencies(): List<CryptoCurrency> {
        val result = currenciesDataFeature.getCurrencies()
        // This `when` is used as a value and has no `else`, so the compiler requires it to cover
        // every `GetCurrenciesResult` case. A new result type will not compile until it is handled
        // here.
        return when (result) {
            is GetCurrenciesResult.Success -> {
                result.currencies
            }

            is GetCurrenciesResult.Error -> {
                // A failed fetch is turned into an empty list, so callers cannot tell a failure
                // from a source with no currencies, and the error details are dropped here.
                emptyList()
            }
        }
    }

}
