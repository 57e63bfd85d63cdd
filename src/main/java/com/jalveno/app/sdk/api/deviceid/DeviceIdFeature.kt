package com.jalveno.app.sdk.api.deviceid

import kotlinx.coroutines.flow.StateFlow
interface DeviceIdFeature {
    /**
     * Returns the current id at once; it is generated and stored on first use.
     */
    fun getDeviceId(): String
    /**
     * True once an id has been generated in this process (a first launch).
     */
    fun observeDeviceIdChanges(): StateFlow<Boolean>

    /**
     * The time the id was created, in milliseconds, or null when unknown.
     */
    fun observeDeviceIdState(): StateFlow<Long?>
}
