/*
 * Builds the Toothpick module for the themes feature. All four bindings are singletons, so the
 * feature and both interactors share one ThemeModeRepositoryImpl and therefore one current-theme
 * flow. Without that, each interactor would get its own cache, and a refresh through one would not
 * reach the other.
 */
package com.jalveno.app.sdk.feature.themes.di

import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.feature.themes.ThemesFeatureImpl
import com.jalveno.app.sdk.feature.themes.data.ThemeModeRepositoryImpl
import com.jalveno.app.sdk.feature.themes.domain.CurrentThemeInteractor
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeInteractor
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createThemesModule() = module {
    configureThemesModule(this)
}

private fun configureThemesModule(module: Module) {
    with(module) {
        bind(ThemesFeature::class).toClass(ThemesFeatureImpl::class).singleton()

        bind(ThemeModeRepository::class).toClass(ThemeModeRepositoryImpl::class).singleton()

        bind(ThemeModeInteractor::class.java).singleton()
        bind(CurrentThemeInteractor::class.java).singleton()
    }
}
