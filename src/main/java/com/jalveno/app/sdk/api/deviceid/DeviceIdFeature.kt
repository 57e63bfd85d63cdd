package com.jalveno.app.sdk.api.deviceid

import i90.p0_2

interface DeviceIdFeature {
    /**
     * Returns the current id at once; use observeDeviceIdChanges to follow later changes.
     */
    fun getDeviceId(): String
    fun observeDeviceIdChanges(): p0_2<String>
    fun observeDeviceIdState(): p0_2<DeviceIdFeatureState>
}
