/*
 * Exposes promo code checks to SDK callers by forwarding to PromocodesInteractor: validation maps
 * to the C2C check and application maps to the F2C check.
 */
package com.jalveno.app.sdk.feature.promocodes

import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesInteractor
import javax.inject.Inject

internal class PromocodesFeatureImpl @Inject constructor(
    private val interactor: PromocodesInteractor,
) : PromocodesFeature {

    override suspend fun validatePromocode(promoKey: String): PromocodesResult {
        return interactor.validatePromocodeForC2C(promoKey)
    }

    /**
     * Both methods return the interactor's result unchanged.
     */
    override suspend fun applyPromocode(promocode: String): PromocodesResult {
        return interactor.validatePromocodeForF2C(promocode)
    }

}
