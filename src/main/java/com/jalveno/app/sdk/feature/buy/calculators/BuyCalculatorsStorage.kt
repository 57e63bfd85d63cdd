/*
 * Caches one calculator per id, built by the factory on its first request; both methods
 * synchronize on this instance.
 */
package com.jalveno.app.sdk.feature.buy.calculators

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams

class BuyCalculatorsStorage(
    private val factory: (String, BuyCalculatorParams) -> BuyCalculatorFeature
) {

    private val featureCache: MutableMap<String, BuyCalculatorFeature> = LinkedHashMap()

    @Synchronized
    fun getFeature(id: String): BuyCalculatorFeature? {
        return featureCache[id]
    }

    @Synchronized
    fun getOrCreate(id: String, params: BuyCalculatorParams = BuyCalculatorParams(null, null)): BuyCalculatorFeature {
        // getOrPut runs the factory only for an absent id, so params take effect only on first
        // creation.
        return featureCache.getOrPut(id) {
            factory(id, params)
        }
    }

}
