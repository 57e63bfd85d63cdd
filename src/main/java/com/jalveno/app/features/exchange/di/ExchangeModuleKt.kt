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
import com.valsarex.system.toothpick.getInstance
import mb0.l_2
import nb0.b_2
import pb0.a_2

/**
 * The benchmark flag is bound here and later decides which HistoryRepository is created.
 */
fun exchangeModule(
    isBenchmarkBuild: Boolean
): b_2 = a_2.b { bindExchangeModule(isBenchmarkBuild, it) }

private fun bindExchangeModule(
    isBenchmarkBuild: Boolean,
    module: b_2
) {
    module.a(JalvenoApi::class.java)
        .d(JalvenoApiProvider::class.java)
        .b()

    module.a(ExchangeCalcRepository::class.java)
        .b(ExchangeCalcRepositoryImpl::class.java)
        .a()

    // The factory instance is built while these bindings run. Dispatchers is read from ENV_SCOPE
    // at that moment, so that scope must already provide it.
    a_2.a(module, ExchangeFeatureFactory::class)
        .d(
            ExchangeFeatureFactoryImpl(
                calcStoreProvider = ::provideExchangeCalcStore,
                dispatchers = l_2.d("ENV_SCOPE").b(Dispatchers::class.java)
            )
        )

    // The flag is wrapped so it can be bound under the IsBenchmarkBuild qualifier instead of as a
    // bare Boolean.
    module.a(PrimitiveWrapper::class.java)
        .e(IsBenchmarkBuild::class.java)
        .c(PrimitiveWrapper(isBenchmarkBuild))

    module.a(TransactionsRepository::class.java)
        .b(TransactionsRepositoryImpl::class.java)

    module.a(HistoryRepository::class.java)
        .d(HistoryRepositoryProvider::class.java)
        .b()
}

/**
 * Each call asks ENV_SCOPE for a store, adding a module that binds the given params so the store
 * can receive them.
 */
private fun provideExchangeCalcStore(
    exchangeCalcId: String,
    params: ExchangeCalculatorParams
): ExchangeCalcStore = "ENV_SCOPE".getInstance(
    ExchangeCalcStore::class.java,
    paramsModule(params)
)

private fun paramsModule(
    params: ExchangeCalculatorParams
): b_2 = a_2.b { bindParams(params, it) }

private fun bindParams(
    params: ExchangeCalculatorParams,
    module: b_2
) = module.a(ExchangeCalculatorParams::class.java)
    .c(params)
