/*
 * Produces a persistent device identifier. The first read encodes ANDROID_ID, or a random UUID, as
 * Base64, stores it, records the installation time if missing, sets a generated flag and logs an
 * event. Later reads return the stored value. Two state flows let callers observe generation and
 * installation time.
 */
package com.jalveno.app.feature.deviceid.data

import android.content.Context
import android.provider.Settings
import android.util.Base64

import com.jalveno.app.feature.deviceid.domain.DeviceIdRepository
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import java.nio.charset.StandardCharsets
import java.util.UUID

import javax.inject.Inject

internal class DeviceIdRepositoryImpl @Inject constructor(
    private val deviceIdStorage: DeviceIdStorage,
    private val appEventsFeature: AppEventsFeature,
    private val context: Context
) : DeviceIdRepository {
    /**
     * Starts false on every construction and turns true only when this instance generates an ID,
     * so it reflects the current process, not stored history.
     */
    private val generatedState = MutableStateFlow(false)
    override val generatedFlow = generatedState

    /**
     * Seeded from storage so a time that is already recorded is visible at once; it is null until
     * the first generation.
     */
    private val installationTimeState = MutableStateFlow(deviceIdStorage.installationTimeMillis)
    override val installationTimeFlow = installationTimeState

    /**
     * No field caches the ID: every read consults storage, and generation happens only while
     * storage holds null.
     */
    override val deviceId: String
        get() = resolveDeviceId()

    private fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Any exception from the settings lookup becomes null, which sends computeDeviceId to the UUID
     * fallback.
     */
    private fun readAndroidId(context: Context): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (_: Exception) {
        null
    }

    // Falls back to a random UUID when ANDROID_ID cannot be read
    private fun computeDeviceId(): String {
        val androidId = readAndroidId(context)

        return encodeBase64(androidId ?: generateUuid())
    }

    /**
     * NO_WRAP keeps the output on one line. For example, a 36-character UUID string encodes to 48
     * Base64 characters.
     */
    private fun encodeBase64(value: String): String =
        Base64.encodeToString(value.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

    private fun resolveDeviceId(): String =
        deviceIdStorage.deviceId ?: run {
            // Storage is written before the flags and the event, so any later read returns this
            // stored ID instead of generating again.
            val generated = computeDeviceId()
            deviceIdStorage.deviceId = generated
            // The time is set only when absent, so an ID that is regenerated after being cleared
            // keeps the original installation time.
            if (deviceIdStorage.installationTimeMillis == null) {
                val now = System.currentTimeMillis()
                deviceIdStorage.installationTimeMillis = now
                installationTimeState.value = now
            }
            // Once the value is true it stays true; a StateFlow does not re-emit an equal value,
            // so later generations produce no new emission.
            generatedState.update { true }
            appEventsFeature.logEvent(AppEvent.OnDeviceIdGenerated)
            generated
        }
}
