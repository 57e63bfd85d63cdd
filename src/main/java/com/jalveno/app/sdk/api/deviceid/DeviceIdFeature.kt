package com.jalveno.app.sdk.api.deviceid

import kotlinx.coroutines.flow.StateFlow

interface DeviceIdFeature {
    /**
     * Returns the current id at once. observeDeviceIdChanges tells whether it was generated during
     * this launch, and observeDeviceIdState holds the install time (null until the first id).
     */
    fun getDeviceId(): String
    fun observeDeviceIdChanges(): StateFlow<Boolean>
    fun observeDeviceIdState(): StateFlow<Long?>
}
