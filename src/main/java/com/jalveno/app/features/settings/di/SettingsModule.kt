/*
 * Builds the Toothpick module that binds the settings domain classes.
 */
package com.jalveno.app.features.settings.di

import com.jalveno.app.features.settings.domain.AppearanceInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun settingsModule(): Module {
    return module {
        // Singleton gives one instance per scope, so consumers share one flow.
        bind(AppearanceInteractor::class).singleton()
    }
}
