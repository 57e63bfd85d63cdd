/*
 * Exposes the device-ID repository through the public DeviceIdFeature API, passing each call
 * straight to the repository without caching the ID itself.
 */
package com.jalveno.app.feature.deviceid

import com.jalveno.app.feature.deviceid.domain.DeviceIdRepository
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature

import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject

internal class DeviceIdFeatureImpl @Inject constructor(
    private val deviceIdRepository: DeviceIdRepository
) : DeviceIdFeature {

    /**
     * Read once at construction; both are vals in the repository, so these are the same StateFlow
     * instances it goes on updating.
     */
    private val deviceIdFlow = deviceIdRepository.generatedFlow
    private val installationTimeFlow = deviceIdRepository.installationTimeFlow

    override fun getDeviceId(): String =
        deviceIdRepository.deviceId

    /**
     * Becomes true only after this process generates an ID; it stays false when an ID was already
     * stored.
     */
    override fun observeDeviceIdChanges(): StateFlow<Boolean> =
        deviceIdFlow

    override fun observeDeviceIdState(): StateFlow<Long?> =
        installationTimeFlow
}
