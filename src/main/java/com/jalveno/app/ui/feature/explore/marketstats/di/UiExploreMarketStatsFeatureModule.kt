/*
 * Builds the Toothpick module for market stats. It binds the UiExploreMarketStatsFeature API to
 * its implementation as a singleton, so the scope hands out one shared instance.
 */
package com.jalveno.app.ui.feature.explore.marketstats.di

import com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature
import com.jalveno.app.ui.feature.explore.marketstats.UiExploreMarketStatsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun marketStatsModule() = module {
    bindFeature()
}

private fun Module.bindFeature() {
    bind<UiExploreMarketStatsFeature>().toClass<UiExploreMarketStatsFeatureImpl>().singleton()
}
