/*
 * Builds the Toothpick module for the explore-news feature, binding the public feature interface,
 * the data-load interactor, the news API and both repositories. The feature, interactor and API
 * are bound as singletons, while the two repositories get no scope here.
 */
package com.jalveno.app.sdk.feature.news.main.di

import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.feature.news.main.ExploreNewsFeatureImpl
import com.jalveno.app.sdk.feature.news.main.data.NewsRepositoryImpl
import com.jalveno.app.sdk.feature.news.main.data.ProvidersConfigRepositoryImpl
import com.jalveno.app.sdk.feature.news.main.data.network.NewsApi
import com.jalveno.app.sdk.feature.news.main.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.news.main.domain.NewsRepository
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfigRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun exploreNewsFeatureModule() = module {
    configureModule()
}

private fun Module.configureModule() {
    val module = this

    module.bind(ExploreNewsFeature::class)
        .toClass(ExploreNewsFeatureImpl::class)
        .singleton()

    // Bound to its own class, so the injector builds DataLoadInteractor itself and reuses one
    // instance.
    module.bind(DataLoadInteractor::class)
        .singleton()

    // providesSingleton keeps the first instance returned by ApiProvider.get, so the factory
    // creates the API only once for this binding.
    module.bind(NewsApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    module.bind(NewsRepository::class)
        .toClass(NewsRepositoryImpl::class)

    module.bind(ProvidersConfigRepository::class)
        .toClass(ProvidersConfigRepositoryImpl::class)
}
