package com.jalveno.app.sdk.feature.notificationcenter.di

import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.feature.notificationcenter.NotificationCenterFeatureImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.NotificationCenterConfigRepositoryImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.NotificationCenterRepositoryImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.network.NotificationCenterApi
import com.jalveno.app.sdk.feature.notificationcenter.domain.GeneralNotificationsConfigInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigRepository
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterPermissionsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterRepository
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Registers the feature, its repositories, the redux store and the interactors. logTag is the only
 * runtime input. It is registered as a String together with LogTagName, so code that wants it must
 * use that annotation rather than ask for a bare String.
 */
internal fun notificationCenterModule(logTag: String): b_2 = a_2.b {
    c_2(this.a(NotificationCenterFeature::class.java))
        .a().b(NotificationCenterFeatureImpl::class.java).a()
    c_2(this.a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)
    a_2.a(this, NotificationCenterApi::class)
        .e(ApiProvider::class).b()
    c_2(this.a(NotificationCenterConfigRepository::class.java))
        .a().b(NotificationCenterConfigRepositoryImpl::class.java).a()
    c_2(this.a(NotificationCenterRepository::class.java))
        .a().b(NotificationCenterRepositoryImpl::class.java).a()
    c_2(this.a(NotificationCenterReduxStore::class.java)).b()
    c_2(this.a(NotificationCenterPermissionsInteractor::class.java)).b()
    c_2(this.a(GeneralNotificationsConfigInteractor::class.java)).b()
    c_2(this.a(LoadAlertSettingsInteractor::class.java)).b()
    c_2(this.a(SetAlertSettingsInteractor::class.java)).b()
}
