/*
 * Builds the exchange feature's Toothpick module. Most bindings are resolved lazily, but the
 * ExchangeFeatureFactoryImpl instance is created when exchangeModule runs. It pulls Dispatchers
 * from ENV_SCOPE at that moment, so ENV_SCOPE must already provide Dispatchers. The factory
 * receives provideExchangeCalcStore as its store factory, and each call requests an
 * ExchangeCalcStore through getScopedInstance with a module that binds that call's params. The
 * benchmark flag bound here decides which HistoryRepository HistoryRepositoryProvider returns.
 */
package com.jalveno.app.features.exchange.di

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.JalvenoApiProvider
import com.jalveno.app.features.exchange.data.ExchangeCalcRepositoryImpl
import com.jalveno.app.features.exchange.data.TransactionsRepositoryImpl
import com.jalveno.app.features.exchange.domain.ExchangeCalcRepository
import com.jalveno.app.features.exchange.domain.ExchangeCalcStore
import com.jalveno.app.features.exchange.domain.ExchangeFeatureFactoryImpl
import com.jalveno.app.features.exchange.domain.TransactionsRepository
import com.jalveno.app.features.history.domain.HistoryRepository
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.module

fun exchangeModule(
    isBenchmarkBuild: Boolean
): Module = module { bindExchangeModule(isBenchmarkBuild, this) }

private fun bindExchangeModule(
    isBenchmarkBuild: Boolean,
    module: Module
) {
    module.bind(JalvenoApi::class.java)
        .toProvider(JalvenoApiProvider::class.java)
        .providesSingleton()

    module.bind(ExchangeCalcRepository::class.java)
        .to(ExchangeCalcRepositoryImpl::class.java)
        .singleton()

    module.bind(ExchangeFeatureFactory::class.java)
        .toInstance(
            ExchangeFeatureFactoryImpl(
                storeFactory = ::provideExchangeCalcStore,
                dispatchers = Toothpick.openScope("ENV_SCOPE").getInstance(Dispatchers::class.java)
            )
        )

    // The flag is wrapped and named so HistoryRepositoryProvider can inject it via
    // @IsBenchmarkBuild.
    module.bind(PrimitiveWrapper::class.java)
        .withName(IsBenchmarkBuild::class.java)
        .toInstance(PrimitiveWrapper(isBenchmarkBuild))

    // Without singleton(), this binding is unscoped, so each injection gets a new
    // TransactionsRepositoryImpl.
    module.bind(TransactionsRepository::class.java)
        .to(TransactionsRepositoryImpl::class.java)

    module.bind(HistoryRepository::class.java)
        .toProvider(HistoryRepositoryProvider::class.java)
        .providesSingleton()
}

/**
 * Passes ENV_SCOPE, the store class and a module binding this call's params to getScopedInstance.
 */
private fun provideExchangeCalcStore(
    exchangeCalcId: String?,
    params: ExchangeCalculatorParams
): ExchangeCalcStore = getScopedInstance(
    "ENV_SCOPE",
    ExchangeCalcStore::class.java,
    paramsModule(params)
)

private fun paramsModule(
    params: ExchangeCalculatorParams
): Module = module { bindParams(params, this) }

private fun bindParams(
    params: ExchangeCalculatorParams,
    module: Module
) = module.bind(ExchangeCalculatorParams::class.java)
    .toInstance(params)
