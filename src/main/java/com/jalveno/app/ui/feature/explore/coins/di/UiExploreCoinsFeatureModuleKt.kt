package com.jalveno.app.ui.feature.explore.coins.di

import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.feature.explore.coins.UiExploreCoinsFeatureImpl
import module.Module
import moduledsl.ModuleDsl

fun createModule(): Module = ModuleDsl.module {
    configureModule()
}

/**
 * Registers UiExploreCoinsFeatureImpl as the binding for UiExploreCoinsFeature in this module.
 */
private fun Module.configureModule() {
    ModuleDsl.declare(this, UiExploreCoinsFeature::class)
        .implementedBy(UiExploreCoinsFeatureImpl::class)
        .register()
}
