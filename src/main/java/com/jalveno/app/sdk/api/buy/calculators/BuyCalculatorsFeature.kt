/*
 * Gives access to calculator features by string id: getOrCreate always returns one, while
 * getCalculator's result may be null.
 */
package com.jalveno.app.sdk.api.buy.calculators

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams

interface BuyCalculatorsFeature {

    /**
     * If params is omitted, both currencies default to null.
     */
    fun getOrCreate(
        id: String,
        params: BuyCalculatorParams = BuyCalculatorParams(
            null, null
        )
    ): BuyCalculatorFeature

    fun getCalculator(buyCalcId: String): BuyCalculatorFeature?
}
