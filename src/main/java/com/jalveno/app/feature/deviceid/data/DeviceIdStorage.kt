/*
 * Holds the persisted device ID and installation time; null in either means that value has not
 * been recorded yet.
 */
package com.jalveno.app.feature.deviceid.data

internal interface DeviceIdStorage {
    var deviceId: String?
    var installationTimeMillis: Long?
}
