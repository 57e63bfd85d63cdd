/*
 * Chooses which CoinInfoRepository implementation injection receives, based on the benchmark flag
 * bound under the IsBenchmarkBuild name. Both implementations come from the injected Toothpick
 * scope, so their own dependencies resolve there.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di

import com.jalveno.app.sdk.feature.explore.coininfo.data.CoinInfoRepositoryBenchmarkImpl
import com.jalveno.app.sdk.feature.explore.coininfo.data.CoinInfoRepositoryImpl
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository
import com.valsarex.system.toothpick.PrimitiveWrapper
import toothpick.Scope
import javax.inject.Inject
import javax.inject.Provider

internal class CoinInfoRepositoryProvider @Inject constructor(
    @IsBenchmarkBuild private val isBenchmarkBuild: PrimitiveWrapper<Boolean>,
    private val scope: Scope
) : Provider<CoinInfoRepository> {
    override fun get(): CoinInfoRepository {
        // When the flag is true, CoinInfoRepositoryBenchmarkImpl is returned. When it is false,
        // CoinInfoRepositoryImpl is returned.
        return if (isBenchmarkBuild.value) {
            scope.getInstance(CoinInfoRepositoryBenchmarkImpl::class.java)
        } else {
            scope.getInstance(CoinInfoRepositoryImpl::class.java)
        }
    }
}
