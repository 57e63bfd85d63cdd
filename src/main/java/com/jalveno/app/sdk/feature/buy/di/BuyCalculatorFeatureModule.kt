/*
 * Builds the Toothpick module for buy calculators: a singleton calculators feature, a storage that
 * yields a calculator feature per id, and a provider for the default calculator. The storage
 * lambda asks getScopedInstance for a BuyCalculatorFeatureImpl under "ENV_SCOPE" and passes a
 * child module holding that calculator's id, params, network APIs and repositories. Injecting
 * BuyCalculatorFeature goes through BuyCalculatorFeatureProvider, which depends on the storage
 * binding made here.
 */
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
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun buyCalculatorModule(): Module = module {
    configureModule()
}

private fun Module.configureModule() {
    bind(BuyCalculatorsFeature::class)
        .toClass(BuyCalculatorsFeatureImpl::class)
        .singleton()

    // Each calculator gets its own instance with a module bound to its id and params
    bind(BuyCalculatorsStorage::class)
        .toInstance(BuyCalculatorsStorage { buyCalcId, params ->
            getScopedInstance(
                "ENV_SCOPE",
                BuyCalculatorFeatureImpl::class.java,
                module { configureCalculatorScope(buyCalcId, params) }
            )
        })

    // A provider rather than a fixed instance, so the lookup in storage runs when the feature is
    // requested.
    bind(BuyCalculatorFeature::class).toProvider(BuyCalculatorFeatureProvider::class)
}

/**
 * Bindings local to one calculator, built from the id and params given to the storage lambda.
 */
private fun Module.configureCalculatorScope(buyCalcId: String, buyCalculatorParams: BuyCalculatorParams) {
    // The id is bound under a name qualifier, so code can ask for it only with @BuyCalcIdName and
    // not as a plain String.
    bind(String::class)
        .withName(BuyCalcIdName::class)
        .toInstance(buyCalcId)

    // Marked as providing a singleton, so the provider's API object is reused for this
    // calculator's bindings.
    bind(FiatOffersApi::class)
        .toProvider(OffersApiProvider::class)
        .providesSingleton()

    bind(FiatOffersRepository::class)
        .toClass(FiatOffersRepositoryImpl::class)

    bind(BuyOperationApi::class)
        .toProvider(OperationApiProvider::class)
        .providesSingleton()

    bind(BuyOperationRepository::class)
        .toClass(BuyOperationRepositoryImpl::class)

    // The params passed to the storage lambda are bound as they are, so this calculator's code
    // receives the same object.
    bind(BuyCalculatorParams::class.java).toInstance(buyCalculatorParams)
}
