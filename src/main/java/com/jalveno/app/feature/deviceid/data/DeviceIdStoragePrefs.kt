/*
 * Keeps both values in the "auth" preferences through PrefDelegate, with the installation time
 * stored as a string.
 */
package com.jalveno.app.feature.deviceid.data

import android.content.Context

import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

internal class DeviceIdStoragePrefs @Inject constructor(
    context: Context
) : DeviceIdStorage {
    override var deviceId by PrefDelegate<String?>(context, null, "auth", "deviceId")

    /**
     * The value is stored as a String and parsed on read; text that does not parse as a Long reads
     * back as null and is treated as absent.
     */
    private var installationTimeMillisStr by PrefDelegate<String?>(
        context,
        null,
        "auth",
        "installationTimeMillis"
    )

    override var installationTimeMillis: Long?
        get() = installationTimeMillisStr?.toLongOrNull()
        set(value) {
            installationTimeMillisStr = value?.toString()
        }
}
