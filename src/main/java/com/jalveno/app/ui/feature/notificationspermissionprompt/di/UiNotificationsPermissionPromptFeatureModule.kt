/*
 * Registers the notifications permission prompt feature with Toothpick, so that injecting
 * UiNotificationsPermissionPromptFeature yields UiNotificationsPermissionPromptFeatureImpl.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.di

import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature
import com.jalveno.app.ui.feature.notificationspermissionprompt.UiNotificationsPermissionPromptFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiNotificationsPermissionPromptFeatureModule(): Module = module {
    // singleton() shares one Impl instance across injections. The class holds no fields, so
    // sharing it carries no state between callers.
    bind(UiNotificationsPermissionPromptFeature::class)
        .toClass(UiNotificationsPermissionPromptFeatureImpl::class)
        .singleton()
}
