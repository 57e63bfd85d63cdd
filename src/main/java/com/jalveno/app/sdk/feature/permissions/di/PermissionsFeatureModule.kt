/*
 * Builds the Toothpick module for the permissions feature, which maps each interface to its
 * implementation and supplies the caller's log tag as a named String. The feature,
 * PermissionsRepository, NotificationsPermissionRepository, the redux store and the change-event
 * interactor are singletons, so each has one instance per scope.
 */
package com.jalveno.app.sdk.feature.permissions.di

import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.feature.permissions.PermissionsFeatureImpl
import com.jalveno.app.sdk.feature.permissions.data.NotificationsPermissionRepositoryImpl
import com.jalveno.app.sdk.feature.permissions.data.PermissionsRepository
import com.jalveno.app.sdk.feature.permissions.data.PermissionsRepositoryImpl
import com.jalveno.app.sdk.feature.permissions.data.WriteToExternalStorageRepositoryImpl
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionChangeEventInteractor
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionRepository
import com.jalveno.app.sdk.feature.permissions.domain.WriteToExternalStorageRepository
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun permissionsModule(logTag: String): Module = module {
    bind(PermissionsFeature::class)
        .toClass(PermissionsFeatureImpl::class)
        .singleton()
    // The LogTagName qualifier makes a String parameter annotated @LogTagName receive logTag, not
    // some other String binding.
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)
    bind(PermissionsRepository::class)
        .toClass(PermissionsRepositoryImpl::class)
        .singleton()
    bind(NotificationsPermissionRepository::class)
        .toClass(NotificationsPermissionRepositoryImpl::class)
        .singleton()
    bind(WriteToExternalStorageRepository::class)
        .toClass(WriteToExternalStorageRepositoryImpl::class)

    // The class is bound to itself, so every interactor that injects the store dispatches to and
    // reads the same state.
    bind(PermissionsReduxStore::class).singleton()
    // One shared instance, so the enable-prompt flag and the collectors started by observe() sit
    // on a single object.
    bind(NotificationsPermissionChangeEventInteractor::class).singleton()
}
