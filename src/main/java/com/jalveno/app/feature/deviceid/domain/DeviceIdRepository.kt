/*
 * Read side of the device ID: reading deviceId may create and persist an ID, and the two flows
 * report generation and installation time.
 */
package com.jalveno.app.feature.deviceid.domain

import kotlinx.coroutines.flow.StateFlow

interface DeviceIdRepository {
    val deviceId: String

    val generatedFlow: StateFlow<Boolean>

    val installationTimeFlow: StateFlow<Long?>
}
