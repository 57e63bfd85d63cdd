/*
 * Chooses which HistoryRepository implementation a feature receives, based on the wrapped
 * benchmark flag bound in the feature module.
 */
package com.jalveno.app.sdk.feature.history.di

import com.jalveno.app.sdk.feature.history.data.HistoryRepositoryBenchmarkImpl
import com.jalveno.app.sdk.feature.history.data.HistoryRepositoryImpl
import com.jalveno.app.sdk.feature.history.domain.HistoryRepository
import com.valsarex.system.toothpick.PrimitiveWrapper

import javax.inject.Inject
import javax.inject.Provider

import toothpick.Scope

internal class HistoryRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild
    private val isBenchmarkBuild: PrimitiveWrapper<Boolean>,
    private val scope: Scope,
) : Provider<HistoryRepository> {

    /**
     * Instances come from the injected scope, so each implementation gets its dependencies from
     * the same bindings; true yields HistoryRepositoryBenchmarkImpl, false HistoryRepositoryImpl.
     */
    override fun get(): HistoryRepository {
        return if (isBenchmarkBuild.value) {
            scope.getInstance(HistoryRepositoryBenchmarkImpl::class.java)
        } else {
            scope.getInstance(HistoryRepositoryImpl::class.java)
        }
    }
}
