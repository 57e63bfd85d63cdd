@file:JvmName("UiExploreNewsFeatureModuleKt")

package com.jalveno.app.ui.feature.explore.news.di

import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.feature.explore.news.UiExploreNewsFeatureImpl
import nb0.b_2
import pb0.a_2

fun createModule(): b_2 = a_2.b { bindFeature() }

/**
 * Pairs the UiExploreNewsFeature interface with UiExploreNewsFeatureImpl as its implementation.
 */
private fun b_2.bindFeature() {
    a_2.a(
        this,
        UiExploreNewsFeature::class,
    ).c(
        UiExploreNewsFeatureImpl::class,
    ).a()
}
