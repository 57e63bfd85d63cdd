/*
 * Pairs the current CoinsFilter with a CoinsDataState content value.
 */
package com.jalveno.app.sdk.api.explore.coins

data class CoinsState(
    val filter: CoinsFilter,
    val content: CoinsDataState
)
