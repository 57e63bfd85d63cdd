/*
 * Builds the starting discount state from storage: the first entry of the repository list becomes
 * Known, and an empty list gives None.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import javax.inject.Inject

internal class ExchangeDiscountInitialStateInteractor @Inject constructor(
    private val repository: ExchangeDiscountsRepository
) {

    fun getInitialState(): ExchangeDiscountState {
        return repository.getDiscounts().firstDiscount()?.let { discount ->
            ExchangeDiscountState.Known(discount)
        } ?: ExchangeDiscountState.None
    }

}
