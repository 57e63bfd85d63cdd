/*
 * Chooses which CoinChartRepository implementation the feature scope receives, based on the
 * benchmark flag bound in that same scope.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di

import com.jalveno.app.sdk.feature.explore.coinchart.data.CoinChartRepositoryBenchmarkImpl
import com.jalveno.app.sdk.feature.explore.coinchart.data.CoinChartRepositoryImpl
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartRepository
import com.valsarex.system.toothpick.PrimitiveWrapper
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope

internal class CoinChartRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild
    private val isBenchmarkBuild: PrimitiveWrapper<Boolean>,
    private val scope: Scope,
) : Provider<CoinChartRepository> {

    override fun get(): CoinChartRepository {
        // The flag is read on every get, and the chosen class is resolved from the injected scope.
        // That way its own dependencies are injected like any other binding.
        return if (isBenchmarkBuild.value) {
            scope.getInstance(CoinChartRepositoryBenchmarkImpl::class.java)
        } else {
            scope.getInstance(CoinChartRepositoryImpl::class.java)
        }
    }

}
