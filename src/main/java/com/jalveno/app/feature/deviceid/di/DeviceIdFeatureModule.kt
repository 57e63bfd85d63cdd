package com.jalveno.app.feature.deviceid.di

import com.jalveno.app.feature.deviceid.DeviceIdFeatureImpl
import com.jalveno.app.feature.deviceid.data.DeviceIdRepositoryImpl
import com.jalveno.app.feature.deviceid.data.DeviceIdStorage
import com.jalveno.app.feature.deviceid.data.DeviceIdStoragePrefs
import com.jalveno.app.feature.deviceid.domain.DeviceIdRepository
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature

import pb0.a
import pb0.b

/**
 * Construction chain: DeviceIdFeatureImpl takes a DeviceIdRepository, and DeviceIdRepositoryImpl
 * takes a DeviceIdStorage, AppEventsFeature and Context.
 */
fun deviceIdFeatureModule() = b {
    a(DeviceIdFeature::class).c(DeviceIdFeatureImpl::class).a()
    a(DeviceIdRepository::class).c(DeviceIdRepositoryImpl::class).a()
    a(DeviceIdStorage::class).c(DeviceIdStoragePrefs::class).a()
}
