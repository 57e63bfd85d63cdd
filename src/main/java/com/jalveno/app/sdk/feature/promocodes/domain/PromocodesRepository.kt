/*
 * Contract for checking a promocode key against a scope, returning the response whose valid flag
 * the interactor reads.
 */
package com.jalveno.app.sdk.feature.promocodes.domain

import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodeScope
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesResponse

internal interface PromocodesRepository {
    suspend fun validatePromocode(promoKey: String, scope: PromocodeScope): PromocodesResponse
}
