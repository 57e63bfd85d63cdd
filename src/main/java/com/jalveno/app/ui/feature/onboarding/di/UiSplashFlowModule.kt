/*
 * Toothpick module that binds SplashInteractor to itself as a singleton, so its init step runs
 * once per installing scope.
 */
package com.jalveno.app.ui.feature.onboarding.di

import com.jalveno.app.ui.feature.onboarding.domain.SplashInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun splashFlowModule(): Module = module {
    bind(SplashInteractor::class).singleton()
}
