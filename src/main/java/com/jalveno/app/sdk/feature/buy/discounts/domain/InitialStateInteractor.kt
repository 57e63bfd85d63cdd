package com.jalveno.app.sdk.feature.buy.discounts.domain

import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState
import com.jalveno.app.sdk.feature.buy.discounts.domain.entity.DiscountsReduxState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {

    /**
     * lastUpdatedMs starts at 0 and there are no discounts until a state is sent.
     */
    fun createInitialState(): DiscountsReduxState = DiscountsReduxState(
        lastUpdatedMs = 0L,
        listState = BuyDiscountsState.None,
    )

}
