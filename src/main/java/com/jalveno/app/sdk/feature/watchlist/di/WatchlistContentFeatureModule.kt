package com.jalveno.app.sdk.feature.watchlist.di

import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.watchlist.WatchlistFeatureImpl
import com.jalveno.app.sdk.feature.watchlist.data.WatchlistLoadRepositoryImpl
import com.jalveno.app.sdk.feature.watchlist.data.WatchlistStoreRepositoryImpl
import com.jalveno.app.sdk.feature.watchlist.data.network.WatchlistApi
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistLoadRepository
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistStoreRepository
import nb0.b_2
import pb0.a_2

fun watchlistModule(): b_2 = a_2.b {
    a_2.a(this, WatchlistFeature::class)
        .c(WatchlistFeatureImpl::class)
        .a()
    a_2.a(this, WatchlistLoadRepository::class)
        .c(WatchlistLoadRepositoryImpl::class)
    a_2.a(this, WatchlistStoreRepository::class)
        .c(WatchlistStoreRepositoryImpl::class)
    // WatchlistApi comes from ApiProvider, which asks ApiFactory for it, not from an
    // implementation class like the other entries.
    a_2.a(this, WatchlistApi::class)
        .e(ApiProvider::class)
        .b()
}
