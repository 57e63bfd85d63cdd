/*
 * Chooses the ExploreRepository implementation from the IsBenchmarkBuild flag. The injected scope
 * then builds the chosen class, so that class gets its own dependencies from the same scope.
 */
package com.jalveno.app.sdk.feature.explore.main.di

import com.jalveno.app.sdk.feature.explore.main.data.ExploreRepositoryBenchmarkImpl
import com.jalveno.app.sdk.feature.explore.main.data.ExploreRepositoryImpl
import com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository
import com.valsarex.system.toothpick.PrimitiveWrapper
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope

internal class ExploreRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild private val isBenchmarkBuild: PrimitiveWrapper<Boolean>,
    private val scope: Scope
) : Provider<ExploreRepository> {
    override fun get(): ExploreRepository = scope.getInstance(
        if (isBenchmarkBuild.value) {
            ExploreRepositoryBenchmarkImpl::class.java
        } else {
            ExploreRepositoryImpl::class.java
        }
    )
}
