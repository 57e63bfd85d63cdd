/*
 * Synchronous storage for exchange discounts, read and then saved back by the refresh interactor.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

internal interface ExchangeDiscountsRepository {

    fun getDiscounts(): List<ExchangeDiscount>

    fun saveDiscounts(discounts: List<ExchangeDiscount>)
}
