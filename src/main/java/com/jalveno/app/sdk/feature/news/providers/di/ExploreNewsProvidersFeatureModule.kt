/*
 * Builds the Toothpick module for the news-providers feature. The feature and the API are bound as
 * single shared instances, while the repository binding sets no scope.
 */
package com.jalveno.app.sdk.feature.news.providers.di

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.feature.news.providers.ExploreNewsProvidersFeatureImpl
import com.jalveno.app.sdk.feature.news.providers.data.NewsProvidersRepositoryImpl
import com.jalveno.app.sdk.feature.news.providers.data.network.NewsProvidersApi
import com.jalveno.app.sdk.feature.news.providers.domain.NewsProvidersRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Binds the feature, its API (created through ApiProvider) and the repository.
fun exploreNewsProvidersFeatureModule(): Module = module {

    // singleton() keeps one ExploreNewsProvidersFeatureImpl for the whole scope.
    bind(ExploreNewsProvidersFeature::class).toClass(ExploreNewsProvidersFeatureImpl::class).singleton()

    // providesSingleton caches the instance returned by ApiProvider.get, so the base URL read at
    // that first call stays in use afterwards.
    bind(NewsProvidersApi::class).toProvider(ApiProvider::class).providesSingleton()

    // No scoping is set in this binding, unlike the two above.
    bind(NewsProvidersRepository::class).toClass(NewsProvidersRepositoryImpl::class)
}
