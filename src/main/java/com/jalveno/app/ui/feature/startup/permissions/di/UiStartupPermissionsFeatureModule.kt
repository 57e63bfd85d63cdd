/*
 * Builds a Toothpick module that binds the feature API to its implementation and makes the
 * interactors and repository singletons. It also supplies the caller's log tag under the
 * LogTagName qualifier.
 */
package com.jalveno.app.ui.feature.startup.permissions.di

import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.startup.permissions.UiStartupPermissionsFeatureImpl
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepositoryImpl
import com.jalveno.app.ui.feature.startup.permissions.domain.NotificationsPermissionPromptEligibilityInteractor
import com.jalveno.app.ui.feature.startup.permissions.domain.StartupPermissionsInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiStartupPermissionsModule(
    logTag: String
): Module = module {
    bind(UiStartupPermissionsFeature::class)
        .toClass(UiStartupPermissionsFeatureImpl::class)
        .singleton()

    // Singleton so the UI facade and every injection point share one prompt state and one set of
    // deeplink and dialog flags.
    bind(StartupPermissionsInteractor::class).singleton()

    bind(NotificationsPermissionPromptEligibilityInteractor::class).singleton()

    bind(NotificationsPermissionPromptRepository::class)
        .toClass(NotificationsPermissionPromptRepositoryImpl::class).singleton()

    // Read by StartupPermissionsInteractor through its @LogTagName constructor parameter.
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)
}
