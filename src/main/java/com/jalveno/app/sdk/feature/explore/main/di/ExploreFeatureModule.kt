/*
 * Builds the Toothpick module that wires the explore feature: the feature entry point, its API,
 * repositories and banner interactors. It also binds two qualified values taken from the caller.
 */
package com.jalveno.app.sdk.feature.explore.main.di

import com.jalveno.app.sdk.api.explore.main.ExploreFeature
import com.jalveno.app.sdk.feature.explore.main.ExploreFeatureImpl
import com.jalveno.app.sdk.feature.explore.main.data.BannerRepositoryImpl
import com.jalveno.app.sdk.feature.explore.main.data.network.ExploreApi
import com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository
import com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository
import com.jalveno.app.sdk.feature.explore.main.domain.FirstBannerInteractor
import com.jalveno.app.sdk.feature.explore.main.domain.SecondBannerInteractor
import com.valsarex.system.toothpick.PrimitiveWrapper
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createExploreFeatureModule(
    logTagName: String,
    isBenchmarkBuild: Boolean,
): Module {
    return module {
        bind(ExploreFeature::class).apply {
            toClass(ExploreFeatureImpl::class).singleton()
        }
        // The log tag is a plain String, so the LogTagName qualifier is what tells it apart from
        // other String bindings.
        bind<String>()
            .apply {
                withName(LogTagName::class).toInstance(logTagName)
            }

        bind(ExploreApi::class).apply {
            // providesSingleton keeps the first ExploreApi that ApiProvider returns, so later
            // requests reuse it.
            toProvider(ApiProvider::class).providesSingleton()
        }

        // The Boolean is wrapped in PrimitiveWrapper and qualified with IsBenchmarkBuild;
        // ExploreRepositoryProvider reads it back to choose the repository.
        bind(PrimitiveWrapper::class.java)
            .withName(IsBenchmarkBuild::class.java)
            .toInstance(PrimitiveWrapper(isBenchmarkBuild))
        bind(ExploreRepository::class.java).toProvider(ExploreRepositoryProvider::class.java)
        bind(BannerRepository::class).toClass(BannerRepositoryImpl::class).singleton()
        bind(FirstBannerInteractor::class).singleton()
        bind(SecondBannerInteractor::class).singleton()
    }
}
