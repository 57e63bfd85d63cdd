/*
 * Wires the coin info feature into Toothpick. The public module binds the features entry point and
 * a storage that builds a feature on demand for a ticker. That per-ticker module supplies the
 * ticker, the API, the benchmark flag, the repository choice and the event bus.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di

import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.feature.explore.coininfo.ExploreCoinInfoFeatureImpl
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.CoinInfoApi
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoStateEventBus
import com.jalveno.app.sdk.feature.explore.coininfo.storage.ExploreCoinInfoFeaturesImpl
import com.jalveno.app.sdk.feature.explore.coininfo.storage.ExploreCoinInfoFeaturesStorage
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

private fun createTickerModule(tickerName: String, isBenchmarkBuild: Boolean): Module = module {
    // Code that injects a String qualified with CoinTickerName receives this feature instance's
    // ticker.
    bind<String>().withName(CoinTickerName::class).toInstance(tickerName)
    // providesSingleton keeps the first API the provider creates and reuses it within this
    // module's scope.
    bind<CoinInfoApi>().toProvider(CoinInfoApiProvider::class).providesSingleton()
    // Bound by raw class because the Boolean argument is erased at runtime. The IsBenchmarkBuild
    // name lets CoinInfoRepositoryProvider's qualified parameter find this binding.
    bind(PrimitiveWrapper::class.java).withName(IsBenchmarkBuild::class.java).toInstance(
        PrimitiveWrapper(
            isBenchmarkBuild
        )
    )
    // The concrete repository is picked by CoinInfoRepositoryProvider according to the flag bound
    // above.
    bind(CoinInfoRepository::class.java).toProvider(CoinInfoRepositoryProvider::class.java)
    bind<CoinInfoStateEventBus>().singleton()
}

fun exploreCoinInfoFeatureModule(isBenchmarkBuild: Boolean): Module = module {
    bind<ExploreCoinInfoFeatures>().toClass(ExploreCoinInfoFeaturesImpl::class).singleton()

    // The storage lambda captures isBenchmarkBuild and forwards each requested ticker to
    // createExploreCoinInfoFeature.
    bind<ExploreCoinInfoFeaturesStorage>().toInstance(ExploreCoinInfoFeaturesStorage { ticker ->
        createExploreCoinInfoFeature(isBenchmarkBuild, ticker)
    })
}

private fun createExploreCoinInfoFeature(
    isBenchmarkBuild: Boolean,
    tickerName: String
): ExploreCoinInfoFeature {
    // Requests ExploreCoinInfoFeatureImpl through getScopedInstance with the "ENV_SCOPE" name and
    // a fresh ticker module.
    return getScopedInstance(
        "ENV_SCOPE",
        ExploreCoinInfoFeatureImpl::class.java,
        createTickerModule(tickerName, isBenchmarkBuild),
    )
}
