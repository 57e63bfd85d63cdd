/*
 * Builds a Toothpick module that binds the UiExploreCoinsFeature interface to
 * UiExploreCoinsFeatureImpl, so injecting the interface yields an instance of that class.
 */
package com.jalveno.app.ui.feature.explore.coins.di

import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.feature.explore.coins.UiExploreCoinsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiExploreCoinsFeatureModule(): Module = module {
    configureModule()
}

private fun Module.configureModule() {
    bind(UiExploreCoinsFeature::class)
        .toClass(UiExploreCoinsFeatureImpl::class)
}
