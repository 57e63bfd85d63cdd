/*
 * Builds the Toothpick bindings for the explore coins feature in two layers. The top-level module
 * binds the feature factory and a storage lambda. Whenever that lambda is invoked with an id and
 * params, it builds a fresh module for that feature and resolves an ExploreCoinsFeatureImpl
 * through it. The benchmark flag is captured at the top level and passed down into each feature
 * module, where it selects the repository implementation.
 */
package com.jalveno.app.sdk.feature.explore.coins.di

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory
import com.jalveno.app.sdk.feature.explore.ExploreCoinsFeatureImpl
import com.jalveno.app.sdk.feature.explore.coins.data.network.ExploreCoinsApi
import com.jalveno.app.sdk.feature.explore.coins.domain.CoinsDataStateEventBus
import com.jalveno.app.sdk.feature.explore.coins.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.coins.domain.ExploreCoinsRepository
import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus
import com.jalveno.app.sdk.feature.explore.coins.factory.ExploreCoinsFeatureFactoryImpl
import com.jalveno.app.sdk.feature.explore.coins.factory.ExploreCoinsFeatureStorage
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun exploreCoinsFeatureModule(isBenchmarkBuild: Boolean) =
    module {
        configureFactories(isBenchmarkBuild)
    }

private fun Module.configureFactories(isBenchmarkBuild: Boolean) {
    // singleton() keeps one factory instance in the scope that installs this module.
    bind(ExploreCoinsFeatureFactory::class).toClass(ExploreCoinsFeatureFactoryImpl::class).singleton()

    // The lambda captures isBenchmarkBuild, so every feature it creates inherits the flag given to
    // exploreCoinsFeatureModule.
    bind(ExploreCoinsFeatureStorage::class)
        .toInstance(
            ExploreCoinsFeatureStorage { id, params ->
                createFeature(isBenchmarkBuild, id, params)
            }
        )
}

private fun createFeature(
    isBenchmarkBuild: Boolean,
    id: String,
    params: CoinsParams
): ExploreCoinsFeature {
    val module = createFeatureModule(id, params, isBenchmarkBuild)
    return getScopedInstance("ENV_SCOPE", ExploreCoinsFeatureImpl::class.java, module)
}

private fun createFeatureModule(
    id: String,
    params: CoinsParams,
    isBenchmarkBuild: Boolean
) = module { configureFeatureScope(id, params, isBenchmarkBuild) }


private fun Module.configureFeatureScope(
    id: String,
    params: CoinsParams,
    isBenchmarkBuild: Boolean
) {
    // The id is bound as a named String so it cannot clash with other String bindings, and
    // consumers inject it with @ExploreCoinsFeatureIdName.
    bind(String::class).withName(ExploreCoinsFeatureIdName::class).toInstance(id)
    // These buses and the interactor are singletons within the feature module's scope, so the
    // parts of one feature share the same instances.
    bind(CoinsDataStateEventBus::class).singleton()
    bind(FilterEventBus::class).singleton()
    bind(DataLoadInteractor::class).singleton()

    bind(CoinsParams::class.java).toInstance(params)

    // providesSingleton makes ApiProvider.get() run once, so the API is created only once for this
    // scope.
    bind(ExploreCoinsApi::class).toProvider(ApiProvider::class).providesSingleton()
    // The Boolean is wrapped in PrimitiveWrapper and named with IsBenchmarkBuild, and
    // ExploreCoinsRepositoryProvider reads it back through that qualifier.
    bind(PrimitiveWrapper::class.java)
        .withName(IsBenchmarkBuild::class.java)
        .toInstance(PrimitiveWrapper(isBenchmarkBuild))

    // This binding is not marked singleton. The provider picks between the benchmark repository
    // and the regular one.
    bind(ExploreCoinsRepository::class.java)
        .toProvider(ExploreCoinsRepositoryProvider::class.java)
}
