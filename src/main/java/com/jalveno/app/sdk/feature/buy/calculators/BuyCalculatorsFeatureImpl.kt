/*
 * Delegates buy calculator lookup and creation to BuyCalculatorsStorage.
 */
package com.jalveno.app.sdk.feature.buy.calculators

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import javax.inject.Inject

class BuyCalculatorsFeatureImpl @Inject constructor(
    private val storage: BuyCalculatorsStorage
) : BuyCalculatorsFeature {

    /**
     * Returns null when no calculator has been created for this id yet.
     */
    override fun getCalculator(buyCalcId: String): BuyCalculatorFeature? {
        return storage.getFeature(buyCalcId)
    }

    /**
     * If a calculator with this id already exists, it is returned and buyCalcParams is ignored.
     */
    override fun getOrCreate(buyCalcId: String, buyCalcParams: BuyCalculatorParams): BuyCalculatorFeature {
        return storage.getOrCreate(buyCalcId, buyCalcParams)
    }

}
