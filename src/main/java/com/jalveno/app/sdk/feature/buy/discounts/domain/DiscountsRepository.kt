/*
 * Contract for loading the current list of buy discounts, suspending until it is done.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain

import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount

interface DiscountsRepository {

    suspend fun loadDiscounts(): List<BuyDiscount>

}
