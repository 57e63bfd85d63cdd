/*
 * Supplies BuyCalculatorFeature injections from the calculators storage, so each injection of the
 * plain interface returns the storage's result for the fixed id "main".
 */
package com.jalveno.app.sdk.feature.buy.di

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsStorage

import javax.inject.Inject
import javax.inject.Provider

internal class BuyCalculatorFeatureProvider @Inject constructor(
    private val storage: BuyCalculatorsStorage
) : Provider<BuyCalculatorFeature> {

    // Provides the feature of the calculator with id "main"
    override fun get(): BuyCalculatorFeature {
        return storage.getOrCreate("main")
    }
}
