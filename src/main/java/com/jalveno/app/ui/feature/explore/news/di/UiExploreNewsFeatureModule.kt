/*
 * Supplies a Toothpick module with one binding, from UiExploreNewsFeature to
 * UiExploreNewsFeatureImpl.
 */
package com.jalveno.app.ui.feature.explore.news.di

import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.feature.explore.news.UiExploreNewsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiExploreNewsFeatureModule(): Module = module { bindFeature() }

/**
 * Pairs the UiExploreNewsFeature interface with UiExploreNewsFeatureImpl as its implementation.
 */
private fun Module.bindFeature() {
    // singleton() makes the scope that installs this module create UiExploreNewsFeatureImpl once
    // and return it for every lookup, though its own factory sets no singleton flag.
    bind(
        UiExploreNewsFeature::class,
    ).toClass(
        UiExploreNewsFeatureImpl::class,
    ).singleton()
}
