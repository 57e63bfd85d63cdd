package com.jalveno.app.sdk.feature.news.providers.di

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.feature.news.providers.ExploreNewsProvidersFeatureImpl
import com.jalveno.app.sdk.feature.news.providers.data.NewsProvidersRepositoryImpl
import com.jalveno.app.sdk.feature.news.providers.data.network.NewsProvidersApi
import com.jalveno.app.sdk.feature.news.providers.domain.NewsProvidersRepository
import nb0.b_2
import pb0.a
import pb0.b

// Binds the feature, its API (created through ApiProvider) and the repository.
fun module(): b_2 = b {

    a(ExploreNewsProvidersFeature::class).c(ExploreNewsProvidersFeatureImpl::class).a()

    // Bound through ApiProvider, so the API is built from the config base URL instead of being
    // constructed directly.
    a(NewsProvidersApi::class).e(ApiProvider::class).b()

    a(NewsProvidersRepository::class).c(NewsProvidersRepositoryImpl::class)
}
