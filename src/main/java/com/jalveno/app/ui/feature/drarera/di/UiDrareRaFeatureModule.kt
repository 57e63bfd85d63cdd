/*
 * Builds the Toothpick module for the DrareRa feature. The UI facade, the interactor and the
 * repository are bound as singletons, so the repository's constructor-time region lookup runs once
 * for the scope that installs this module.
 */
package com.jalveno.app.ui.feature.drarera.di

import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.feature.drarera.UiDrareRaFeatureImpl
import com.jalveno.app.ui.feature.drarera.data.DrareRaRepositoryImpl
import com.jalveno.app.ui.feature.drarera.domain.DrareRaInteractor
import com.jalveno.app.ui.feature.drarera.domain.DrareRaRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun drareRaFeatureModule(logTag: String): Module = module {
    bind(UiDrareRaFeature::class).toClass(UiDrareRaFeatureImpl::class).singleton()

    // With no target class, Toothpick builds DrareRaInteractor itself through its own injectable
    // constructor.
    bind(DrareRaInteractor::class).singleton()

    // The logTag argument reaches DrareRaRepositoryImpl through this String binding qualified by
    // LogTagName.
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)

    bind(DrareRaRepository::class).toClass(DrareRaRepositoryImpl::class).singleton()
}
