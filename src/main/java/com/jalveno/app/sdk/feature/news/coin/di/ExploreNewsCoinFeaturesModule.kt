/*
 * Builds the Toothpick bindings for the coin news feature. The top-level module binds the feature
 * registry and a storage whose lambda turns a ticker into a feature. For each such call, a fresh
 * module binds the ticker under CoinTickerName together with the news API, the repository and the
 * data-load interactor. That module and ExploreNewsCoinFeatureImpl are then passed to
 * getScopedInstance under "ENV_SCOPE".
 */
package com.jalveno.app.sdk.feature.news.coin.di

import com.jalveno.app.sdk.api.explore.news.coin.ExploreNewsCoinFeature
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures
import com.jalveno.app.sdk.feature.news.coin.ExploreNewsCoinFeatureImpl
import com.jalveno.app.sdk.feature.news.coin.data.NewsCoinRepositoryImpl
import com.jalveno.app.sdk.feature.news.coin.data.network.NewsApi
import com.jalveno.app.sdk.feature.news.coin.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.news.coin.domain.NewsCoinRepository
import com.jalveno.app.sdk.feature.news.coin.storage.ExploreNewsCoinFeaturesImpl
import com.jalveno.app.sdk.feature.news.coin.storage.ExploreNewsCoinFeaturesStorage
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun newsCoinModule(): Module = module {
    configureFeatures(module = this)
}

/**
 * ExploreNewsCoinFeaturesImpl is kept as one shared instance, while the storage is a single lambda
 * that calls createFeature with whatever ticker it receives.
 */
private fun configureFeatures(module: Module) {
    module
        .bind<ExploreNewsCoinFeatures>()
        .toClass<ExploreNewsCoinFeaturesImpl>()
        .singleton()
    module
        .bind<ExploreNewsCoinFeaturesStorage>()
        .toInstance(ExploreNewsCoinFeaturesStorage { ticker ->
            createFeature(ticker)
        })
}

private fun createFeature(ticker: String): ExploreNewsCoinFeature {
    val module = tickerModule(ticker)
    return getScopedInstance("ENV_SCOPE", ExploreNewsCoinFeatureImpl::class.java, module)
}

private fun tickerModule(ticker: String): Module {
    return module {
        configureTicker(ticker, module = this)
    }
}

/**
 * The ticker can be injected only as a String qualified by CoinTickerName, which keeps it apart
 * from any other String binding.
 */
private fun configureTicker(ticker: String, module: Module) {
    module
        .bind<String>()
        .withName(CoinTickerName::class)
        .toInstance(ticker)
    module
        .bind<NewsApi>()
        .toProvider(ApiProvider::class)
        .providesSingleton()
    // The repository has no singleton marker, so each injection builds a new one, while NewsApi
    // and DataLoadInteractor are each kept as a single instance.
    module
        .bind<NewsCoinRepository>()
        .toClass<NewsCoinRepositoryImpl>()
    module
        .bind<DataLoadInteractor>()
        .singleton()
}
