package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import kotlinx.coroutines.launch

internal class DeepLinksInteractor(
    private val deeplinkFeature: DeeplinkFeature,
    private val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
    private val fiatCurrenciesDataFeature: FiatCurrenciesDataFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val buyCalculatorsFeature: BuyCalculatorsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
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
    private val feedbackFeatureFactory: FeedbackFeatureFactory,
    private val uiDrareRaFeature: UiDrareRaFeature,
    private val exploreNewsFeature: ExploreNewsFeature,
    private val permissionsFeature: PermissionsFeature,
    private val uiStartupPermissionsFeature: UiStartupPermissionsFeature,
) {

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

        // The first matching currency wins for each ticker
        enabledCurrencies.forEach {
            val loweredTicker = it.ticker.lowercase()
            // Both checks run on every currency, so a single entry can fill both slots when the
            // two tickers are equal ignoring case. For example, "btc" and "BTC" resolve to the
            // same currency.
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
        return when (val result = cryptoCurrenciesDataFeature.getCurrencies()) {
            is GetCurrenciesResult.Success -> result.currencies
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

    private fun isRemoteConfigFlagEnabled(): Boolean {
        return remoteConfigFeature.versionUpdateInfo.value
    }

    private fun observeAuthOnExitPerformSkip() {
        // Collection runs in envCoroutineScope, so it lives as long as that scope, not the caller.
        envCoroutineScope.launch {
            appEventsFeature.events.collect(AuthEventCollector(this@DeepLinksInteractor))
        }
    }

    // The Explore tab is selected first, and its flow's back stack is then unwound with
    // backTo(null). Only after that may the startup permissions screen be shown.
    private fun openExploreTab() {
        uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        uiExploreFlowFeature.flowRouter.backTo(null)
        uiStartupPermissionsFeature.showIfNeeded()
    }
}
