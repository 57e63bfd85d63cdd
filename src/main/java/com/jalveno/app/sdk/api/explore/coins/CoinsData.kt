/*
 * Holds a list of coins with a flag saying whether more remain.
 */
package com.jalveno.app.sdk.api.explore.coins

import com.jalveno.app.sdk.api.explore.entity.Coin

data class CoinsData(
    val list: List<Coin>,
    val hasMore: Boolean
)
