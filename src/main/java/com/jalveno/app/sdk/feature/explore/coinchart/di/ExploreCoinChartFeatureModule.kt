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
import com.valsarex.system.toothpick.getFromScope
import nb0.b_2
import pb0.a_2

/**
 * Registers the features entry point and a storage whose callback builds a feature from a ticker
 * and params. The benchmark flag is captured once here and passed to every feature built.
 */
fun createModule(isBenchmarkBuild: Boolean): b_2 {
    return a_2.b { module ->
        a_2.a(module, ExploreCoinChartFeatures::class)
            .c(ExploreCoinChartFeaturesImpl::class)
            .a()
        val storage = ExploreCoinChartFeaturesStorage { ticker, params ->
            createFeature(isBenchmarkBuild, ticker, params)
        }
        a_2.a(module, ExploreCoinChartFeaturesStorage::class).d(storage)
    }
}

private fun createFeature(
    isBenchmarkBuild: Boolean,
    ticker: String,
    params: CoinChartParams,
): ExploreCoinChartFeature {
    val scope = createScope(ticker, params, isBenchmarkBuild)
    // The feature is resolved from the "ENV_SCOPE" name together with the module built just above
    // for this ticker and params.
    return getFromScope("ENV_SCOPE", ExploreCoinChartFeatureImpl::class.java, scope)
}

private fun createScope(
    ticker: String,
    params: CoinChartParams,
    isBenchmarkBuild: Boolean,
): b_2 {
    return a_2.b { module ->
        module.configureScope(ticker, isBenchmarkBuild, params)
    }
}

private fun b_2.configureScope(
    ticker: String,
    isBenchmarkBuild: Boolean,
    params: CoinChartParams,
) {
    // Qualified with CoinTickerName, so this ticker String is not mixed up with other Strings.
    a_2.a(this, String::class).g(CoinTickerName::class).d(ticker)
    a_2.a(this, CoinChartApi::class)
        .e(CoinChartApiProvider::class)
        .b()
    // The Boolean is wrapped and qualified with IsBenchmarkBuild. This must match what
    // CoinChartRepositoryProvider injects.
    a(PrimitiveWrapper::class.java)
        .e(IsBenchmarkBuild::class.java)
        .c(PrimitiveWrapper(isBenchmarkBuild))
    a(CoinChartRepository::class.java).d(CoinChartRepositoryProvider::class.java)
    // Bound in the module built for this ticker, not in the shared module from createModule.
    a_2.a(this, CoinChartStateEventBus::class).b()
    // Bound so that InitialStateInteractor can read the starting period.
    a(CoinChartParams::class.java).c(params)
}
