/*
 * Toothpick module that binds the splash repository to its PrefDelegate-backed implementation and
 * binds SplashInteractor to itself. Both are singletons, so the interactor's @Inject constructor
 * gets that one repository.
 */
package com.jalveno.app.ui.feature.splash.di

import com.jalveno.app.ui.feature.splash.data.SplashDataRepositoryImpl
import com.jalveno.app.ui.feature.splash.domain.SplashDataRepository
import com.jalveno.app.ui.feature.splash.domain.SplashInteractor
import toothpick.config.Module
import toothpick.ktp.binding.module

fun uiSplashFlowModule(): Module = module {
    bind(SplashDataRepository::class.java).toClass(SplashDataRepositoryImpl::class.java).singleton()
    bind(SplashInteractor::class.java).toClass(SplashInteractor::class.java).singleton()
}
