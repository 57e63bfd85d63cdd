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
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * logTag becomes the LogTagName String that NotificationsPermissionInteractor passes to every
 * Log.i call. Each interface here is bound to its Impl class, so callers depend only on the
 * interface. The store and the change-event interactor are registered under their own concrete
 * types.
 */
fun permissionsModule(logTag: String): b_2 = a_2.b {
    c_2(a(PermissionsFeature::class.java))
        .a()
        .b(PermissionsFeatureImpl::class.java)
        .a()
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)
    c_2(a(PermissionsRepository::class.java))
        .a()
        .b(PermissionsRepositoryImpl::class.java)
        .a()
    c_2(a(NotificationsPermissionRepository::class.java))
        .a()
        .b(NotificationsPermissionRepositoryImpl::class.java)
        .a()
    c_2(a(WriteToExternalStorageRepository::class.java))
        .a()
        .b(WriteToExternalStorageRepositoryImpl::class.java)

    c_2(a(PermissionsReduxStore::class.java)).b()
    c_2(a(NotificationsPermissionChangeEventInteractor::class.java)).b()
}
