/*
 * Toothpick module that binds UiSplashFeature to UiSplashFeatureImpl as a singleton in the
 * installing scope.
 */
package com.jalveno.app.ui.feature.splash.di

import com.jalveno.app.ui.api.splash.UiSplashFeature
import com.jalveno.app.ui.feature.splash.UiSplashFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiSplashFeatureModule(): Module = module {
    bind(UiSplashFeature::class).toClass(UiSplashFeatureImpl::class).singleton()
}
