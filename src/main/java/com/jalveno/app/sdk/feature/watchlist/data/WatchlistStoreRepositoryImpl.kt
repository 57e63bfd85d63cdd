/*
 * Keeps each user's watchlist ticker ids in one shared preferences entry, stored as a
 * Moshi-serialized map keyed by user id. Every save reads the whole map, changes one user's entry
 * and writes the full map back, while loads and checks read only that user's key.
 */
package com.jalveno.app.sdk.feature.watchlist.data

import android.content.Context
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistTickersState
import com.jalveno.app.sdk.feature.watchlist.data.network.entity.WatchlistDbDto
import com.jalveno.app.sdk.feature.watchlist.data.network.entity.WatchlistTickersDto
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistStoreRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

internal class WatchlistStoreRepositoryImpl @Inject constructor(context: Context) : WatchlistStoreRepository {

    /**
     * Built with the reflection-based KotlinJsonAdapterFactory, so WatchlistDbDto needs no
     * generated adapter of its own.
     */
    private val dbDtoAdapter: JsonAdapter<WatchlistDbDto> = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(WatchlistDbDto::class.java)

    /**
     * Stored under target "watchlist" and key "watchlist_store"; a stored value that Moshi parses
     * to null falls back to an empty WatchlistDbDto.
     */
    private var tickersState: WatchlistDbDto by PrefDelegate(
            context = context,
            defaultValue = WatchlistDbDto(),
            target = "watchlist",
            key = "watchlist_store",
            deserialize = { dbDtoAdapter.fromJson(it) ?: WatchlistDbDto() },
            serialize = { dbDtoAdapter.toJson(it) },
    )

    override fun saveState(userId: String, state: WatchlistTickersState) {
        // The map is copied, so an existing entry for userId is replaced and other users' entries
        // are kept; the new object is then assigned, which serializes it through the delegate.
        tickersState = WatchlistDbDto(tickersState.db.toMutableMap().apply {
            put(userId, WatchlistTickersDto(state.ids))
        })
    }

    /**
     * True whenever an entry exists, even if its id list is empty, so it differs from loadState
     * returning a non-empty list.
     */
    override fun hasState(userId: String): Boolean = tickersState.db.containsKey(userId)

    /**
     * Returns null when the user has no entry.
     */
    override fun loadState(userId: String): WatchlistTickersState? {
        return tickersState
                .db[userId]
                ?.let { WatchlistTickersState(it.ids) }
    }
}
