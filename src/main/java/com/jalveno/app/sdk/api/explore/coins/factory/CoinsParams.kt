/*
 * Parameters for building a coin list, holding only its filter.
 */
package com.jalveno.app.sdk.api.explore.coins.factory

import com.jalveno.app.sdk.api.explore.coins.CoinsFilter

data class CoinsParams(
    val filter: CoinsFilter,
)
