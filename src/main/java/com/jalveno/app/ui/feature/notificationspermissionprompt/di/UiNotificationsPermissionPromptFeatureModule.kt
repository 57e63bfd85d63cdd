package com.jalveno.app.ui.feature.notificationspermissionprompt.di

import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature
import com.jalveno.app.ui.feature.notificationspermissionprompt.UiNotificationsPermissionPromptFeatureImpl
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Binds UiNotificationsPermissionPromptFeature to UiNotificationsPermissionPromptFeatureImpl, so
 * callers inject the interface and receive this implementation.
 */
fun UiNotificationsPermissionPromptFeatureModule(): b_2 {
    return a_2.b {
        c_2(it.a(UiNotificationsPermissionPromptFeature::class.java))
            .a()
            .b(UiNotificationsPermissionPromptFeatureImpl::class.java)
            .a()
    }
}
