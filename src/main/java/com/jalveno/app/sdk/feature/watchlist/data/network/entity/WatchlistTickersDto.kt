/*
 * Holds a list of id strings, empty when ids is absent.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WatchlistTickersDto(
    val ids: List<String> = emptyList(),
)
