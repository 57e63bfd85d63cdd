package com.jalveno.app.sdk.api.promocodes

import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult

/**
 * A successful validatePromocode Result may still hold PromocodesResult.Error, so check both
 * layers.
 */
internal interface PromocodesFeature {
    suspend fun validatePromocode(promoKey: String): Result<PromocodesResult>

    suspend fun applyPromocode(promoKey: String): Result<Unit>
}
