package com.jalveno.app.sdk.api.promocodes

import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult

/**
 * A failed check comes back as PromocodesResult.Error; Success tells whether the code is valid.
 */
internal interface PromocodesFeature {
    suspend fun validatePromocode(promoKey: String): PromocodesResult

    suspend fun applyPromocode(promocode: String): PromocodesResult
}
