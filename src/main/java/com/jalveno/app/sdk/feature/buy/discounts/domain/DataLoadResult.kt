package com.jalveno.app.sdk.feature.buy.discounts.domain

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount

/**
 * What DataLoadInteractor.load gives the store: the discounts, or the message to show.
 */
internal sealed interface DataLoadResult {
    class Success(val data: List<BuyDiscount>) : DataLoadResult
    class Error(val message: TextResource) : DataLoadResult
}
