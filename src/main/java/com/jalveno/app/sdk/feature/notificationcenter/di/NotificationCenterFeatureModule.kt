/*
 * Builds the Toothpick module that wires the notification center feature: the public feature
 * interface, the log tag, the network API, both repositories, the redux store and the permission,
 * config and alert-settings interactors. Interfaces are mapped to their Impl classes, while the
 * store and interactors are bound to themselves and built from their injected constructors. Every
 * binding here yields one instance per scope that installs the module, so all of them share the
 * same repositories and API.
 */
package com.jalveno.app.sdk.feature.notificationcenter.di

import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.feature.notificationcenter.NotificationCenterFeatureImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.NotificationCenterConfigRepositoryImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.NotificationCenterRepositoryImpl
import com.jalveno.app.sdk.feature.notificationcenter.data.network.NotificationCenterApi
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigRepository
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterPermissionsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterRepository
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The logTag argument is captured when the module is created and becomes the value injected
 * wherever a String qualified with LogTagName is requested.
 */
internal fun notificationCenterModule(logTag: String): Module = module {
    bind(NotificationCenterFeature::class)
        .toClass(NotificationCenterFeatureImpl::class).singleton()
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)
    // providesSingleton makes Toothpick call ApiProvider.get once and reuse that API instead of
    // building a new one for each injection.
    bind(NotificationCenterApi::class)
        .toProvider(ApiProvider::class).providesSingleton()
    bind(NotificationCenterConfigRepository::class)
        .toClass(NotificationCenterConfigRepositoryImpl::class).singleton()
    bind(NotificationCenterRepository::class)
        .toClass(NotificationCenterRepositoryImpl::class).singleton()
    bind(NotificationCenterReduxStore::class).singleton()
    bind(NotificationCenterPermissionsInteractor::class).singleton()
    bind(NotificationCenterConfigInteractor::class).singleton()
    bind(LoadAlertSettingsInteractor::class).singleton()
    bind(SetAlertSettingsInteractor::class).singleton()
}
