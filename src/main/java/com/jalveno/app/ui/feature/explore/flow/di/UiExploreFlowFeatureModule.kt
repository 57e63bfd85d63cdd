/*
 * Binds the explore flow feature interface to its implementation as a Toothpick singleton.
 */
package com.jalveno.app.ui.feature.explore.flow.di

import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.feature.explore.flow.UiExploreFlowFeatureImpl

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun exploreFlowModule() = module {
    // Singleton, so injections from the scope that installs this module share one instance.
    bind(UiExploreFlowFeature::class)
        .toClass(UiExploreFlowFeatureImpl::class)
        .singleton()
}
