package com.jalveno.app.sdk.api.buy.discounts

import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState
import kotlinx.coroutines.flow.StateFlow

/**
 * The current buy discounts (Black Friday and the like) are read from state.
 */
interface BuyDiscountsFeature {
    val state: StateFlow<BuyDiscountsState>
}
