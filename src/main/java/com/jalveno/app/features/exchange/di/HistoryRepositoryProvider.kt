/*
 * Picks the HistoryRepository implementation from the benchmark flag bound in ExchangeModule and
 * resolves it from the injected Scope, so the implementation's own dependencies come from that
 * scope. ExchangeModule binds this provider with providesSingleton, so the chosen repository is
 * reused rather than rebuilt on each injection.
 */
package com.jalveno.app.features.exchange.di

import com.jalveno.app.features.history.data.HistoryRepositoryBenchmarkImpl
import com.jalveno.app.features.history.data.HistoryRepositoryImpl
import com.jalveno.app.features.history.domain.HistoryRepository
import com.valsarex.system.toothpick.PrimitiveWrapper
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope

internal class HistoryRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild private val isBenchmarkBuild: PrimitiveWrapper<Boolean>,
    private val scope: Scope
) : Provider<HistoryRepository> {

    override fun get(): HistoryRepository {
        return if (isBenchmarkBuild.value) {
            scope.getInstance(HistoryRepositoryBenchmarkImpl::class.java)
        } else {
            scope.getInstance(HistoryRepositoryImpl::class.java)
        }
    }
}
