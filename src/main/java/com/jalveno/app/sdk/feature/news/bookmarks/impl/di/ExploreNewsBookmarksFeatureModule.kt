/*
 * Builds the Toothpick module that wires the news bookmarks feature: the public feature entry
 * point, the two network APIs and the two repositories. The feature implementation and both APIs
 * are singletons within the scope that installs this module. The repositories have no scope, so
 * each injection can get a new instance.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.di

import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.impl.NewsBookmarksFeatureImpl
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.IdsRepositoryImpl
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.ListRepositoryImpl
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.IdsApi
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.ListApi
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsRepository
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.ListRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun exploreNewsBookmarksFeatureModule(): Module = module { configureModule() }

private fun Module.configureModule() {
    bind<NewsBookmarksFeature>().toClass(NewsBookmarksFeatureImpl::class).singleton()

    // providesSingleton keeps the first object the provider returns, so ApiFactory creates each
    // API once per scope.
    bind<ListApi>().toProvider(ListApiProvider::class).providesSingleton()
    bind<IdsApi>().toProvider(IdsApiProvider::class).providesSingleton()

    bind<ListRepository>().toClass(ListRepositoryImpl::class)
    bind<IdsRepository>().toClass(IdsRepositoryImpl::class)
}
