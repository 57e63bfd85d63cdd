package com.jalveno.app.sdk.feature.promocodes

import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesResponse
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesInteractor
import javax.inject.Inject

internal class PromocodesFeatureImpl @Inject constructor(
    private val interactor: PromocodesInteractor,
) : PromocodesFeature {

    /**
     * Checks the key against the C2C scope.
     */
    override suspend fun validatePromocode(promoKey: String): PromocodesResponse? {
        return interactor.validatePromocodeForC2C(promoKey)
    }

    /**
     * Sends the same validation request as validatePromocode, but with the F2C scope.
     */
    override suspend fun applyPromocode(promoKey: String): PromocodesResponse? {
        return interactor.validatePromocodeForF2C(promoKey)
    }

}
