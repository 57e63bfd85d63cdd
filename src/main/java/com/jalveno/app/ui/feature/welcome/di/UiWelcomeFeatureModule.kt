/*
 * Toothpick module that binds the welcome feature to its implementation and WelcomeInteractor to
 * itself, both as singletons, so the interactor's constructor-time onboarding setup runs once per
 * scope.
 */
package com.jalveno.app.ui.feature.welcome.di

import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.feature.welcome.UiWelcomeFeatureImpl
import com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiWelcomeFeatureModule(): Module = module {
    bind(UiWelcomeFeature::class).toClass(UiWelcomeFeatureImpl::class).singleton()
    bind(WelcomeInteractor::class).singleton()
}
