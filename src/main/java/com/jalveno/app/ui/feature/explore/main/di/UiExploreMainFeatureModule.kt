/*
 * Binds the explore main feature interface to its implementation as a Toothpick singleton,
 * injected into the explore flow fragment and view model.
 */
package com.jalveno.app.ui.feature.explore.main.di

import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.feature.explore.main.UiExploreMainFeatureImpl

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun exploreMainModule() = module {
    bind(UiExploreMainFeature::class)
        .toClass(UiExploreMainFeatureImpl::class)
        .singleton()
}
