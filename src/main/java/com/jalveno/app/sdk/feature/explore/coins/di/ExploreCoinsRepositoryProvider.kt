/*
 * Chooses which ExploreCoinsRepository implementation the feature scope receives, based on the
 * benchmark flag bound in that scope.
 */
package com.jalveno.app.sdk.feature.explore.coins.di

import com.jalveno.app.sdk.feature.explore.coins.data.ExploreCoinsRepositoryBenchmarkImpl
import com.jalveno.app.sdk.feature.explore.coins.data.ExploreCoinsRepositoryImpl
import com.jalveno.app.sdk.feature.explore.coins.domain.ExploreCoinsRepository
import com.valsarex.system.toothpick.PrimitiveWrapper
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope

internal class ExploreCoinsRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild private val benchmarkFlag: PrimitiveWrapper<Boolean>,
    private val scope: Scope
) : Provider<ExploreCoinsRepository> {

    override fun get(): ExploreCoinsRepository =
        if (benchmarkFlag.value) {
            scope.getInstance(ExploreCoinsRepositoryBenchmarkImpl::class.java)
        } else {
            scope.getInstance(ExploreCoinsRepositoryImpl::class.java)
        }

}
