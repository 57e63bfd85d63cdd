package com.jalveno.app.ui.feature.startup.permissions.di

import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.startup.permissions.UiStartupPermissionsFeatureImpl
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepositoryImpl
import com.jalveno.app.ui.feature.startup.permissions.domain.NotificationsPermissionPromptEligibilityInteractor
import com.jalveno.app.ui.feature.startup.permissions.domain.StartupPermissionsInteractor
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun uiStartupPermissionsModule(
    logTag: String
): b_2 = a_2.b {
    c_2(a(UiStartupPermissionsFeature::class.java)).a()
        .b(UiStartupPermissionsFeatureImpl::class.java)
        .a()

    c_2(a(StartupPermissionsInteractor::class.java)).b()

    c_2(a(NotificationsPermissionPromptEligibilityInteractor::class.java)).b()

    c_2(a(NotificationsPermissionPromptRepository::class.java))
        .a().b(NotificationsPermissionPromptRepositoryImpl::class.java).a()

    // Bound under the LogTagName qualifier, so it is only chosen where that qualifier is
    // requested.
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)
}
