/*
 * Binds UiNotificationCenterFeature to UiNotificationCenterFeatureImpl in Toothpick as a
 * singleton, so a scope that installs this module shares one instance.
 */
package com.jalveno.app.ui.feature.notificationcenter.di

import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.feature.notificationcenter.UiNotificationCenterFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun uiNotificationCenterModule(): Module = module {
    bind(UiNotificationCenterFeature::class)
        .toClass(UiNotificationCenterFeatureImpl::class).singleton()
}
