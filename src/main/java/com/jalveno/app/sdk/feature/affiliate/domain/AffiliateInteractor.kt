/*
 * Coordinates affiliate registration by reading the device id and then posting it, with the stored
 * refId and affiseData from the repository, on the environment coroutine scope. Registration-time
 * reads and writes pass straight through to the repository.
 */
package com.jalveno.app.sdk.feature.affiliate.domain

import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AffiliateInteractor @Inject constructor(
    private val deviceIdFeature: DeviceIdFeature,
    private val envScope: EnvCoroutineScope,
    private val repository: AffiliateRepository,
) {
    private var registerJob: Job? = null

    fun getRegistrationTime(): Long {
        return repository.getRegistrationTime()
    }

    fun registerDevice() {
        // The device id is read on the calling thread, before the coroutine is launched.
        val deviceId = deviceIdFeature.getDeviceId()

        // Cancelling the previous job means back-to-back calls leave only the latest registration
        // running. Failures inside the launched block are caught and logged, never rethrown.
        registerJob?.cancel()

        logInfo("[Affise] call registerDevice with affiseData = ${repository.getSavedAffiseData()}")
        registerJob = envScope.launch {
            try {
                repository.registerDevice(
                    deviceId = deviceId,
                    refId = repository.getSavedRefId(),
                    affiseData = repository.getSavedAffiseData(),
                )
                logInfo("[Affise] registerDevice [OK]")
            } catch (e: Exception) {
                logError("[Affise] registerDevice [error]", e)
            }
        }
    }

    fun setRegistrationTime(value: Long) {
        repository.saveRegistrationTime(value)
    }
}
