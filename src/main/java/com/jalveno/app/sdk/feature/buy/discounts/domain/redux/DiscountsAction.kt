/*
 * Actions of the discounts store: a request to load, a success with the discount list, and an
 * error with no payload.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount

internal sealed class DiscountsAction : ReduxAction {
    object Load : DiscountsAction()
    class DataLoadSuccess(val data: List<BuyDiscount>) : DiscountsAction()
    object DataLoadError : DiscountsAction()
}
