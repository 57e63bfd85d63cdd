/*
 * Contract for storing watchlist ticker state per user id; loadState's result is nullable, so
 * callers must handle no stored state.
 */
package com.jalveno.app.sdk.feature.watchlist.domain

import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistTickersState

internal interface WatchlistStoreRepository {

    fun saveState(userId: String, state: WatchlistTickersState)

    fun loadState(userId: String): WatchlistTickersState?

    fun hasState(userId: String): Boolean

}
