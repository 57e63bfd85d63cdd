/*
 * Holds the discounts list state and the time of its last successful load.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain.entity

import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState

data class DiscountsReduxState(
    val lastUpdatedMs: Long,
    val listState: BuyDiscountsState,
)
