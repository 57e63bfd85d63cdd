/*
 * Builds the Toothpick module for the explore main filter, binding the feature implementation and
 * FilterEventBus as singletons.
 */
package com.jalveno.app.sdk.feature.explore.main.filter.di

import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.feature.explore.main.filter.ExploreMainFilterFeatureImpl
import com.jalveno.app.sdk.feature.explore.main.filter.domain.FilterEventBus
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun exploreFeatureModule(): Module = module {
    configureModule()
}

private fun Module.configureModule() {
    bind(ExploreMainFilterFeature::class).toClass(ExploreMainFilterFeatureImpl::class).singleton()
    // As a scope singleton, one FilterEventBus instance is shared by everything that injects it in
    // that scope.
    bind(FilterEventBus::class).singleton()
}
