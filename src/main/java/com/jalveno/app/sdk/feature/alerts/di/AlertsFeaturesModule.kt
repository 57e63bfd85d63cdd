/*
 * Builds the Toothpick modules for the alerts feature. featuresModule registers AlertsFeatures and
 * an AlertsFeaturesStorage whose lambda builds a new per-ticker module on each call and resolves
 * AlertsFeatureImpl in "ENV_SCOPE" through getScopedInstance. That per-ticker module supplies the
 * ticker and log tag as qualified Strings, AlertsApi through ApiProvider, repository bindings and
 * shared interactors for everything AlertsFeatureImpl pulls in.
 */
package com.jalveno.app.sdk.feature.alerts.di

import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.feature.alerts.AlertsFeatureImpl
import com.jalveno.app.sdk.feature.alerts.data.AlertsRepositoryImpl
import com.jalveno.app.sdk.feature.alerts.data.CoinOverviewTooltipRepositoryImpl
import com.jalveno.app.sdk.feature.alerts.data.network.AlertsApi
import com.jalveno.app.sdk.feature.alerts.domain.AlertsRepository
import com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor
import com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipRepository
import com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor
import com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesImpl
import com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesStorage
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

private fun createAlertsModule(ticker: String?, logTag: String) = module {
    // The ticker goes through orEmpty, so a null ticker is bound as an empty String under
    // CoinTickerName.
    bind(String::class)
        .withName(CoinTickerName::class)
        .toInstance(ticker.orEmpty())

    bind<String>()
        .withName(LogTagName::class)
        .toInstance(logTag)

    // providesSingleton keeps the first AlertsApi that ApiProvider returns, so the factory is
    // called once rather than for each injection.
    bind(AlertsApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    bind(AlertsRepository::class)
        .toClass(AlertsRepositoryImpl::class)

    bind(CoinOverviewTooltipRepository::class)
        .toClass(CoinOverviewTooltipRepositoryImpl::class)

    // Both interactors are singletons, so every consumer in the scope shares one instance, and for
    // the tooltip interactor one StateFlow.
    bind(ListLoadInteractor::class)
        .singleton()

    bind(CoinOverviewTooltipInteractor::class)
        .singleton()
}

fun featuresModule(
    logTag: String
) = module {
    bind(AlertsFeatures::class)
        .toClass(AlertsFeaturesImpl::class)
        .singleton()

    // logTag is captured here, and each invocation of the storage lambda creates a fresh module
    // for the ticker it is given.
    bind(AlertsFeaturesStorage::class)
        .toInstance(AlertsFeaturesStorage { createAlertsFeature(logTag, it) })
}

private fun createAlertsFeature(logTag: String, ticker: String?): AlertsFeature {
    val module = createAlertsModule(ticker = ticker, logTag)
    return getScopedInstance("ENV_SCOPE", AlertsFeatureImpl::class.java, module)
}
