@file:JvmName("UiExploreNewsFiltersFeatureModuleKt")

package com.jalveno.app.ui.feature.explore.news.filters.di

import com.jalveno.app.ui.api.explore.news.main.filters.UiExploreNewsFiltersFeature
import com.jalveno.app.ui.feature.explore.news.filters.UiExploreNewsFiltersFeatureImpl
import nb0.b_2
import pb0.a_2

fun createModule(): b_2 = a_2.b { bindFeature() }

private fun b_2.bindFeature() {
    // Pairs UiExploreNewsFiltersFeature with UiExploreNewsFiltersFeatureImpl, the same way the
    // news feature module does.
    a_2.a(
        this,
        UiExploreNewsFiltersFeature::class,
    ).c(
        UiExploreNewsFiltersFeatureImpl::class,
    ).a()
}
