/*
 * Wires the device-ID feature. Feature, repository and preference storage are each bound as
 * singletons, so all injection points share one repository and its flows.
 */
package com.jalveno.app.feature.deviceid.di

import com.jalveno.app.feature.deviceid.DeviceIdFeatureImpl
import com.jalveno.app.feature.deviceid.data.DeviceIdRepositoryImpl
import com.jalveno.app.feature.deviceid.data.DeviceIdStorage
import com.jalveno.app.feature.deviceid.data.DeviceIdStoragePrefs
import com.jalveno.app.feature.deviceid.domain.DeviceIdRepository
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun deviceIdFeatureModule() = module {
    bind(DeviceIdFeature::class).toClass(DeviceIdFeatureImpl::class).singleton()
    // One repository instance matters because generatedFlow and installationTimeFlow live in the
    // instance; separate instances would each keep their own state.
    bind(DeviceIdRepository::class).toClass(DeviceIdRepositoryImpl::class).singleton()
    bind(DeviceIdStorage::class).toClass(DeviceIdStoragePrefs::class).singleton()
}
