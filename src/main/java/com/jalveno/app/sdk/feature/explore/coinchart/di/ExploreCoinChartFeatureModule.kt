/*
 * Builds the Toothpick modules for the coin chart feature. The top-level module binds the features
 * facade and a storage whose factory lambda creates one feature per ticker and params. Each
 * creation builds a fresh child module holding that ticker, the params, the benchmark flag, the
 * API, the repository and the state bus. ExploreCoinChartFeatureImpl is then resolved against that
 * module. So every object injected into a feature sees its own ticker and params, not those of
 * another chart.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di

import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams
import com.jalveno.app.sdk.feature.explore.coinchart.ExploreCoinChartFeatureImpl
import com.jalveno.app.sdk.feature.explore.coinchart.data.network.CoinChartApi
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartRepository
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartStateEventBus
import com.jalveno.app.sdk.feature.explore.coinchart.storage.ExploreCoinChartFeaturesImpl
import com.jalveno.app.sdk.feature.explore.coinchart.storage.ExploreCoinChartFeaturesStorage
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun exploreCoinChartFeatureModule(isBenchmarkBuild: Boolean): Module {
    return module {
        bind(ExploreCoinChartFeatures::class)
            .toClass(ExploreCoinChartFeaturesImpl::class)
            .singleton()
        // The lambda runs on each storage request and captures isBenchmarkBuild. Every feature
        // created from this module therefore shares the flag given here.
        val storage = ExploreCoinChartFeaturesStorage { ticker, params ->
            createFeature(isBenchmarkBuild, ticker, params)
        }
        bind(ExploreCoinChartFeaturesStorage::class).toInstance(storage)
    }
}

private fun createFeature(
    isBenchmarkBuild: Boolean,
    ticker: String,
    params: CoinChartParams,
): ExploreCoinChartFeature {
    val scope = createScope(ticker, params, isBenchmarkBuild)
    // Resolves the feature through getScopedInstance under the "ENV_SCOPE" name, with the
    // per-feature module built above.
    return getScopedInstance("ENV_SCOPE", ExploreCoinChartFeatureImpl::class.java, scope)
}

private fun createScope(
    ticker: String,
    params: CoinChartParams,
    isBenchmarkBuild: Boolean,
): Module {
    return module {
        configureScope(ticker, isBenchmarkBuild, params)
    }
}

private fun Module.configureScope(
    ticker: String,
    isBenchmarkBuild: Boolean,
    params: CoinChartParams,
) {
    // The ticker is named, so a plain String injection does not pick it up; only @CoinTickerName
    // injections receive it.
    bind(String::class).withName(CoinTickerName::class).toInstance(ticker)
    bind(CoinChartApi::class)
        .toProvider(CoinChartApiProvider::class)
        .providesSingleton()
    // Wrapped and named so CoinChartRepositoryProvider can inject the Boolean flag through its
    // @IsBenchmarkBuild qualifier.
    bind(PrimitiveWrapper::class.java)
        .withName(IsBenchmarkBuild::class.java)
        .toInstance(PrimitiveWrapper(isBenchmarkBuild))
    // Unlike the API, this binding is not marked as a singleton.
    bind(CoinChartRepository::class.java).toProvider(CoinChartRepositoryProvider::class.java)
    // A singleton, so every consumer in one feature scope shares the same state stream.
    bind(CoinChartStateEventBus::class).singleton()
    bind(CoinChartParams::class.java).toInstance(params)
}
