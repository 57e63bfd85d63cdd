package com.jalveno.app.sdk.feature.buy.di

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.feature.buy.calculator.BuyCalculatorFeatureImpl
import com.jalveno.app.sdk.feature.buy.calculator.data.FiatOffersRepositoryImpl
import com.jalveno.app.sdk.feature.buy.calculator.data.network.FiatOffersApi
import com.jalveno.app.sdk.feature.buy.calculator.domain.FiatOffersRepository
import com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsFeatureImpl
import com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsStorage
import com.jalveno.app.sdk.feature.buy.operation.data.BuyOperationRepositoryImpl
import com.jalveno.app.sdk.feature.buy.operation.data.network.BuyOperationApi
import com.jalveno.app.sdk.feature.buy.operation.domain.BuyOperationRepository
import com.valsarex.system.toothpick.getScopedInstance

import nb0.b_2

import pb0.a_2

/**
 * Module for the calculators feature. The per-calculator bindings are built separately for each id
 * in configureCalculatorScope.
 */
internal fun buyCalculatorModule(): b_2 = a_2.b {
    it.configureModule()
}

private fun b_2.configureModule() {
    a_2
        .a(this, BuyCalculatorsFeature::class)
        .c(BuyCalculatorsFeatureImpl::class)
        .a()

    // Each calculator gets its own instance with a module bound to its id and params
    a_2
        .a(this, BuyCalculatorsStorage::class)
        .d(BuyCalculatorsStorage { buyCalcId, params ->
            getScopedInstance(
                "ENV_SCOPE",
                BuyCalculatorFeatureImpl::class.java,
                a_2.b { it.configureCalculatorScope(buyCalcId, params) }
            )
        })

    // An unqualified BuyCalculatorFeature request resolves through BuyCalculatorFeatureProvider,
    // which always asks the storage for the calculator with id "main".
    a_2.a(this, BuyCalculatorFeature::class).e(BuyCalculatorFeatureProvider::class)
}

/**
 * Bindings for one calculator's scope. The id and params are captured from the storage call that
 * creates that calculator.
 */
private fun b_2.configureCalculatorScope(buyCalcId: String, buyCalculatorParams: BuyCalculatorParams) {
    // The id is qualified with BuyCalcIdName, so injecting it needs that qualifier.
    a_2
        .a(this, String::class)
        .g(BuyCalcIdName::class)
        .d(buyCalcId)

    // The network APIs come from providers that delegate to ApiFactory.
    a_2
        .a(this, FiatOffersApi::class)
        .e(OffersApiProvider::class)
        .b()

    a_2
        .a(this, FiatOffersRepository::class)
        .c(FiatOffersRepositoryImpl::class)

    a_2
        .a(this, BuyOperationApi::class)
        .e(OperationApiProvider::class)
        .b()

    a_2
        .a(this, BuyOperationRepository::class)
        .c(BuyOperationRepositoryImpl::class)

    a(BuyCalculatorParams::class.java).c(buyCalculatorParams)
}
