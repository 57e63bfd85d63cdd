/*
 * Supplies a Toothpick module that binds UiExploreNewsFiltersFeature to one shared
 * UiExploreNewsFiltersFeatureImpl per installing scope; NewsViewModel__Factory is one place that
 * looks it up.
 */
package com.jalveno.app.ui.feature.explore.news.filters.di

import com.jalveno.app.ui.api.explore.news.main.filters.UiExploreNewsFiltersFeature
import com.jalveno.app.ui.feature.explore.news.filters.UiExploreNewsFiltersFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Each call returns a new Module holding that single binding.
 */
fun uiExploreNewsFiltersFeatureModule(): Module = module { bindFeature() }

private fun Module.bindFeature() {
    // Pairs UiExploreNewsFiltersFeature with UiExploreNewsFiltersFeatureImpl, the same way the
    // news feature module does.
    bind(
        UiExploreNewsFiltersFeature::class,
    ).toClass(
        UiExploreNewsFiltersFeatureImpl::class,
    ).singleton()
}
