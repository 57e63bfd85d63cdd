/*
 * Sets up the watchlist feature's Toothpick bindings. The feature facade is a singleton. The load
 * and store repositories are bound to their implementations with no scope in this module.
 * WatchlistApi comes from ApiProvider.
 */
package com.jalveno.app.sdk.feature.watchlist.di

import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.watchlist.WatchlistFeatureImpl
import com.jalveno.app.sdk.feature.watchlist.data.WatchlistLoadRepositoryImpl
import com.jalveno.app.sdk.feature.watchlist.data.WatchlistStoreRepositoryImpl
import com.jalveno.app.sdk.feature.watchlist.data.network.WatchlistApi
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistLoadRepository
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistStoreRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun watchlistModule(): Module = module {
    bind(WatchlistFeature::class)
        .toClass(WatchlistFeatureImpl::class)
        .singleton()
    bind(WatchlistLoadRepository::class)
        .toClass(WatchlistLoadRepositoryImpl::class)
    bind(WatchlistStoreRepository::class)
        .toClass(WatchlistStoreRepositoryImpl::class)
    // Because of providesSingleton, the first WatchlistApi that ApiProvider returns is kept and
    // reused, so createApi runs only once per scope.
    bind(WatchlistApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()
}
