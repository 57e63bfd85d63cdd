/*
 * Holds a map from string keys to ticker lists, empty when db is absent.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WatchlistDbDto(
    val db: Map<String, WatchlistTickersDto> = emptyMap(),
)
